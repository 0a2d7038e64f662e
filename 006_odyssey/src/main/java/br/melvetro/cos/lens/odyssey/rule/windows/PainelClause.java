/*
 * Rule-base editor panel that builds clauses from a variable, a condition and a value. The left
 * list shows the rule base's clauses, and three lists on the right show its variables, its
 * conditions and the values of the chosen variable. Every list reports selections back through
 * copiaDados. Choosing a clause selects its stored variable, condition and value, and choosing a
 * variable swaps in that variable's values. Choosing a condition or a value rewrites the selected
 * clause from all three selections. New clauses come from a name prompt in novoItem and are
 * appended to the rule base's clause list.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;
import br.melvetro.cos.lens.odyssey.rule.model.RuleVariable;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

@SuppressWarnings("unchecked")
public class PainelClause extends JPanel implements VectorEditingListener {

    ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.20f, 0.80f, 0.0f, 5);
    ProportionalLayout proportionalLayout2 = new ProportionalLayout(0.35f, 0.3f, 0.35f, 5);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout(5, 5);
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout(5, 5);
    JLabel jLabel2 = new JLabel();
    /**
     * Gives access to the rule base whose clause, variable and condition models the lists show.
     */
    RuleInit ri;
    /**
     * Clause most recently created or rewritten here. It is set in novoItem and in the condition
     * and value branches of copiaDados.
     */
    Clause clausulaAtual;
    SerializableListModel variaveis = new SerializableListModel();
    SerializableListModel condicoes = new SerializableListModel();
    SerializableListModel clausulas = new SerializableListModel();

    /**
     * Clause list whose removal also drops the clause from the rule base. The clause is fetched
     * before super.removeItem, while the selection still points at it, and the contains check
     * calls the rule base only for a clause it still holds.
     */
    VectorEditing vectorEditing0 = new VectorEditing(clausulas, this) {

        protected void removeItem() {
            Clause clausulaRemovida = (Clause) pegaItem(pegaSelecionado());
            super.removeItem();
            if (ri.getRuleBase().getClauseList().contains(clausulaRemovida)) {
                ri.getRuleBase().removeClausula(clausulaRemovida);
            }
        }
    };
    VectorEditing vectorEditing1 = new VectorEditing(variaveis);

    VectorEditing vectorEditing3 = new VectorEditing(condicoes);
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    /**
     * The value list starts with an empty model, and copiaDados later points it at the chosen
     * variable's values.
     */
    VectorEditing vectorEditing2 = new VectorEditing(new SerializableListModel());
    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * Construtor padrao.
     * @param ri RuleInit RuleInit
     */
    public PainelClause(RuleInit ri) {
        this.ri = ri;

        try {
            // The three lists take the rule base's clause, variable and condition models. An
            // exception here is printed and construction still goes on to jbInit.
            vectorEditing0.mudaLista((this.ri.getRuleBase().getClausulas()));
            vectorEditing1.mudaLista(this.ri.getRuleBase().getVariaveis());
            vectorEditing3.mudaLista(this.ri.getRuleBase().getCondicoes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que inicializa a interface.
     */
    private void jbInit() throws Exception {
        //Panel Config
        this.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.setLayout(proportionalLayout1);
        jPanel3.setLayout(borderLayout3);
        jPanel4.setLayout(borderLayout2);
        jPanel5.setLayout(borderLayout4);
        jPanel6.setLayout(borderLayout5);
        jLabel1.setText("Clauses:");
        jLabel2.setText("Variables:");
        jLabel3.setText("Conditions:");
        jLabel4.setText("Values:");
        borderLayout2.setHgap(5);
        borderLayout2.setVgap(5);
        borderLayout4.setHgap(5);
        borderLayout4.setVgap(5);
        borderLayout5.setHgap(5);
        borderLayout5.setVgap(5);
        this.add(jPanel3);
        jPanel3.add(jLabel1, BorderLayout.NORTH);

        jPanel3.add(vectorEditing0, BorderLayout.CENTER);
        vectorEditing0.setVectorEditingListener(this);
        this.add(jPanel1);
        jPanel1.setLayout(proportionalLayout2);
        jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Select Clause Components:"), new EmptyBorder(5, 5, 5, 5)));
        jPanel1.add(jPanel5);
        jPanel1.add(jPanel4);
        jPanel1.add(jPanel6);

        jPanel5.add(jLabel2, BorderLayout.NORTH);
        jPanel5.add(vectorEditing1, BorderLayout.CENTER);
        vectorEditing1.setVectorEditingListener(this);
        jPanel4.add(jLabel3, BorderLayout.NORTH);
        jPanel4.add(vectorEditing3, BorderLayout.CENTER);
        vectorEditing3.setVectorEditingListener(this);
        jPanel1.add(jPanel6);
        jPanel6.add(jLabel4, BorderLayout.NORTH);
        jPanel6.add(vectorEditing2, BorderLayout.CENTER);
        vectorEditing2.setVectorEditingListener(this);
        // The value list is left with no model until a variable is chosen; removeItem below skips
        // a null list.
        vectorEditing2.mudaLista(null);
    }

    /**
     * Pede ao usuario o nome de uma nova clausula, cria a clausula e a adiciona
     * a base de regras. A relacao desse novo item com seus atributos deve ser
     * escolhida pelo usuario nos outros 3 paineis.
     */
    public Object novoItem(VectorEditing ve) {
        Clause myClause = null;
        // Only the clause list creates items here; for the other lists null is returned.
        if (ve == vectorEditing0) {

            String nome = JOptionPane.showInputDialog(this, "Clause Name:", "RuleBase", JOptionPane.QUESTION_MESSAGE);
            // A cancelled prompt gives null and an empty name is refused, so both return null and
            // add nothing. A valid name is appended to the rule base's clause list and becomes the
            // current clause.
            if (nome != null && !nome.equals("")) {
                myClause = new Clause(nome);
                ri.getRuleBase().getClauseList().addElement(myClause);
                clausulaAtual = myClause;
            }
        }
        return myClause;
    }

    /**
     * Left empty, since clauses are rewritten as soon as a selection changes, in copiaDados.
     */
    public void capturaDados(int index, VectorEditing ve) {
    }

    /**
     * Apos um item ser selecionado na lista de Clausulas, os dados dessa Clausula devem
     * permanecer nos outros 3 paineis.
     */
    public void copiaDados(int index, VectorEditing ve) {
        //if selected index its from panel 1 ( index = 0)
        if (ve == vectorEditing0) {

            //una clausula se define por uma variavel, condicao, valor.
            /*Caso a clausula ja exista, deve ser recuperada e preenchido essas*/

            Clause cAtual = (Clause) ve.pegaItem(index);
            // Finds the clause's left-hand variable by identity among the rule base's variables
            // and selects that index; seleciona gives -1 when it is not there.
            int variavelNoIndice = seleciona(ri.getRuleBase().getVariaveis(), cAtual.getLhs());
            vectorEditing1.seleciona(variavelNoIndice);
            int condicaoNoIndice = seleciona(ri.getRuleBase().getCondicoes(), cAtual.getCond());
            vectorEditing3.seleciona(condicaoNoIndice);

            // The value is looked up among the values of whichever variable is now selected in the
            // variable list.
            int indiceVarAtual = vectorEditing1.pegaSelecionado();
            RuleVariable varAtual = (RuleVariable) vectorEditing1.pegaItem(indiceVarAtual);
            try {
                int valorNoIndice = seleciona(varAtual.getValores(), cAtual.getRhs());
                vectorEditing2.seleciona(valorNoIndice);
            } catch (Exception e) {
                // Any exception in the value lookup resets the value selection to -1.
                vectorEditing2.seleciona(-1);
            }

            //if selected index ( panel 2 )
        } else if (ve == vectorEditing1) {
            //Se clicou em um item da lista de variaveis deve atualizar a lista de valores
            RuleVariable instanciaVar = (RuleVariable) ve.pegaItem(index);
            // Swapping in this variable's values keeps the value list matched to the variable
            // before a value is picked.
            vectorEditing2.mudaLista(instanciaVar.getValores());
            //if selected index ( painel 2 e 3 )

        } else if (ve == vectorEditing2) {
            // The clause is rewritten only once a clause and a condition are also chosen.
            // Variable, condition and value are all taken from the current selections, with the
            // value from the clicked index.
            if (vectorEditing3.pegaSelecionado() != -1 && vectorEditing0.pegaSelecionado() != -1) {
                int indiceClausula = vectorEditing0.pegaSelecionado();
                Clause umaClausula = (Clause) vectorEditing0.pegaItem(indiceClausula);
                clausulaAtual = umaClausula;
                int indiceVariavel = vectorEditing1.pegaSelecionado();
                umaClausula.setRuleVariable((RuleVariable) vectorEditing1.pegaItem(indiceVariavel));
                int indiceCondicao = vectorEditing3.pegaSelecionado();
                umaClausula.setCond((Condition) vectorEditing3.pegaItem(indiceCondicao));
                // E.g. with clause 0, variable 2 and condition 1 selected, clicking value 3 sets
                // that clause to variable 2, condition 1 and the String at value 3.
                umaClausula.setValue((String) vectorEditing2.pegaItem(index));
            }

        } else if (ve == vectorEditing3) {

            // Mirrors the value branch: the clause is rewritten only when a clause and a value
            // are also selected.
            if (vectorEditing2.pegaSelecionado() != -1 && vectorEditing0.pegaSelecionado() != -1) {
                int indiceClausula = vectorEditing0.pegaSelecionado();
                Clause umaClausula = (Clause) vectorEditing0.pegaItem(indiceClausula);
                clausulaAtual = umaClausula;
                int indiceVariavel = vectorEditing1.pegaSelecionado();
                umaClausula.setRuleVariable((RuleVariable) vectorEditing1.pegaItem(indiceVariavel));
                // Here the clicked index supplies the condition, while variable and value come
                // from the current selections.
                umaClausula.setCond((Condition) vectorEditing3.pegaItem(index));
                int indiceValor = vectorEditing2.pegaSelecionado();
                umaClausula.setValue((String) vectorEditing2.pegaItem(indiceValor));

            }

        }
    }

    /**
     * Left empty, like capturaDados.
     */
    public void limpaDados(VectorEditing ve) {
    }

    // Retorna o indice da ultima ocorrencia (por identidade) do objeto no modelo, ou -1
    public int seleciona(SerializableListModel modelo, Object objeto) {
        // For a model [a, b, a] and a, the loop checks all three slots and returns 2. An empty
        // model, or an equal but distinct object, gives -1.
        int retorno = -1;
        for (int i = 0; i < modelo.size(); i++)
        {
            if (modelo.elementAt(i) == objeto) {
                retorno = i;
            }
        }
        return retorno;
    }

    public void removeItem(VectorEditing ve, int index) {
        // Removes by position from the list's own model. A list with no model, like the value list
        // before any variable is chosen, is skipped.
        if (ve != null && ve.getLista() != null) {
            ve.getLista().removeElementAt(index);
        }
    }
}
