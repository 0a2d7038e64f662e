package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.DiagramaTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.DiagramaClasses;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.ModeloInterfacesComponente;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.model.component.logic.ModeloLogicoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.DiagramaComponentesLogicos;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteBinder;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteBinderUseCase;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteUtilInfra;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.PainelEscolhaFeatures;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent.AgenteBinder;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.AssistenteAgrupamento;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent.Grupo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.business.LexicoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse;

import java.awt.Frame;
import java.awt.Point;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Esta classe e responsavel por gerenciar a inclusao de padroes arquiteturais e sua geracao.
 */
public class GerenteArquitetura implements Serializable
{
    public static final int ESTILO_TYPE_BASED = 1;
    public static final int ESTILO_INSTANCE_BASED = 2;
    /**
     * Each constant is a distinct String object. == matches only these exact references, while
     * equals matches the text.
     */
    public static final String ACAO_NONE = new String("<None>");
    public static final String ACAO_CREATE = new String("Create");
    public static final String ACAO_DELETE = new String("Delete");
    public static final String ACAO_UPDATE = new String("Update");
    public static final String ACAO_CONNECT = new String("Connect");
    public static final String ACAO_DISCONNECT = new String("Disconnect");
    public static final String ACAO_ENTER = new String("Enter");
    public static final String ACAO_SHOW = new String("Show");
    public static final String ACAO_GETTER = new String("Getter");
    public static final String ACAO_SETTER = new String("Setter");
    public static final String ACAO_CUSTOM = new String("Custom");
    
    private static GerenteArquitetura instancia = null;
    private PainelEscolhaFeatures pnEscolhaFeature;
    private Vector paineis;
    
    /**
     * Retorna a instancia deste singleton
     */
    public static GerenteArquitetura getInstancia()
    {
        // Created on the first call.
        if (instancia == null)
        {
            instancia = new GerenteArquitetura();
        }
        return instancia;
    }
    
    /**
     * Retorna o modelo de componentes logicos (1201) contido no modelo de arquitetura (1200).
     */
    public static ModeloAbstrato getModeloLogicoComponentes()
    {
        ModeloAbstrato modeloA = null;
        ModeloAbstrato modeloB = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            // If no item carries 1200, modeloA is left as the last item scanned, and an empty set
            // leaves it null. The second loop follows the same rule for 1201.
            modeloA = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (modeloA.getIdentificador() == 1200)
            {
                break;
            }
        }
        for (int i = 0; i < modeloA.getItems().size(); i++)
        {
            modeloB = ((ModeloAbstrato)(modeloA.getItems().elementAt(i)));
            if (modeloB.getIdentificador() == 1201)
            {
                break;
            }
        }
        return modeloB;
    }
    
    /**
     * Retorna o modelo de interfaces de componentes (1202) contido no modelo de arquitetura (1200).
     */
    public static ModeloAbstrato getModeloInterfacesComponentes()
    {
        ModeloAbstrato modeloA = null;
        ModeloAbstrato modeloB = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            // Same search rule as getModeloLogicoComponentes, with 1202 in the second loop.
            modeloA = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (modeloA.getIdentificador() == 1200)
            {
                break;
            }
        }
        for (int i = 0; i < modeloA.getItems().size(); i++)
        {
            modeloB = ((ModeloAbstrato)(modeloA.getItems().elementAt(i)));
            if (modeloB.getIdentificador() == 1202)
            {
                break;
            }
        }
        return modeloB;
    }
    
    /**
     * Retorna o modelo de tipos de negocio (1100).
     */
    public static ModeloAbstrato getModeloNegocio()
    {
        ModeloAbstrato m = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            // With no match, the last item scanned is returned, and with no items, null. The
            // getters below follow the same rule.
            m = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (m.getIdentificador() == 1100)
            {
                break;
            }
        }
        return m;
    }
    
    /**
     * Retorna o modelo de casos de uso (200).
     */
    public static ModeloAbstrato getModeloCasosUso()
    {
        ModeloAbstrato m = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            m = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (m.getIdentificador() == 200)
            {
                break;
            }
        }
        return m;
    }
    
    /**
     * Retorna o modelo de features (700).
     */
    public static ModeloAbstrato getModeloFeatures()
    {
        ModeloAbstrato m = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            m = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (m.getIdentificador() == 700)
            {
                break;
            }
        }
        return m;
    }
    
    /**
     * Retorna o modelo de classes (300).
     */
    public static ModeloAbstrato getModeloClasse()
    {
        ModeloAbstrato m = null;
        //pega conjunto atual da arvore
        ConjuntoModelos m2 = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
        //pega o modelo desejado
        for (int i = 0; i < m2.getItems().size(); i++)
        {
            m = ((ModeloAbstrato)(m2.getItems().elementAt(i)));
            if (m.getIdentificador() == 300)
            {
                break;
            }
        }
        return m;
    }
    
    /**
     * Gera um componente gerente de tipos para cada grupo de tipos de negocio (estilo type-based).
     */
    public boolean geracaoGerentesTipos(Frame owner, Vector candidatos, boolean cliente, boolean bidirecional, String strTec,
                                     String nomeComp, String nomeInt, String descricao, boolean features)
    {
        Vector tcsListeners = new Vector();
        Vector c=new Vector();
        
        //pega o modelo nominal correspondente a arquitetura logica
        ModeloAbstrato modeloA = getModeloLogicoComponentes();
        //pega o modelo nominal correspondente a arquitetura das interfaces
        ModeloAbstrato modeloI = getModeloInterfacesComponentes();
        //pega o modelo nominal correspondente a engenharia de projeto
        ModeloAbstrato modeloClasses = getModeloClasse();
        ModeloAbstrato modeloCasosUso = getModeloCasosUso();
        ModeloAbstrato modeloFeatures = getModeloFeatures();
        Vector casosUso = new Vector();
        //coleta todos os casos de uso do modelo
        Vector itensCasosUso = modeloCasosUso.getItems(); 
        for(int j=0;j<itensCasosUso.size();j++)
        {
            ModeloAbstrato m = (ModeloAbstrato)itensCasosUso.get(j);
            // Only items with identifier 203 are kept for the action search further down.
            if(m.getIdentificador()==203)
            {
                casosUso.add(m);
            }
        }
        
        //sistema aleatorio de posicionamento.
        Random generator = new Random();
        //associa cada tipo de negocio a sua classe, ordenando pelo hashCode
        TreeMap mapa=new TreeMap(new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                if(o1==o2) return 0;
                return o1.hashCode()-o2.hashCode();
            }            
        });
        
        //cria o pacote de classes associado ao pacote de componentes.
        ModeloAbstrato pc=(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloClasses);
        modeloClasses.insere(pc);
        // replaceAll replaces the word wherever it occurs. For example, "app.components" becomes
        // "app.classes". A name without the word is used unchanged.
        pc.setNome(nomeComp.replaceAll( ("components") , ("classes") )); //adiciona o pacote auxiliar

        //cria o pacote de componentes logicos.
        ModeloAbstrato novoModelo = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloA);
        modeloA.insere(novoModelo);
        novoModelo.setNome(nomeComp);
        novoModelo.setDescricao(descricao);
        
        //cria o pacote de interfaces.
        ModeloAbstrato novaInt = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloI);
        //insere o novo pacote de interfaces
        modeloI.insere(novaInt);
        novaInt.setNome(nomeInt);
        novaInt.setDescricao(descricao);

        // Esse hash map tem o objetivo de relacionar o tipo de negocio com o componente correspondente.
        HashMap classCompon = new HashMap();

        // First pass: one Type Manager component per group, with a class, an interface and a data
        // structure for each business type in the group. c and classCompon are filled here and
        // read by every later pass.
        for (int i = 0; i < candidatos.size(); i++)
        {
            Grupo g = (Grupo)candidatos.get(i);
            NoComponente novoLogico = (NoComponente)Ambiente.getInstancia().getAmbienteModelagem().geraComponenteLogico(novoModelo);
            c.add(novoLogico);

            //cria o diagrama de classes do componente.
            DiagramaPadrao dcl=geraDiagramaClasses(novoLogico).getDiagrama();
            novoLogico.setNome(((ModeloLogicoComponente) modeloA).getNomeComponenteGerado(g.getNome()));
            novoLogico.setEsteriotipo("Type Manager Component");//cada componente gerencia os tipos de negocio do grupo

            // mtn stays 0 only when the group has a single business type. In that case the
            // component takes that type's xor after the loop.
            int mtn = 0;// passa a 1 se o grupo tiver mais de um tipo de negocio.
            for(int ti=0;ti<g.getQuantidadeTiposNegocio();ti++)
            {
                if(ti>0) mtn=1;//indica que alem do principal ha resto.
                NoTipoNegocio tn=g.getTipoNegocioAt(ti);
                novoLogico.addTipoGerenciado(tn);
                // Every type of the group maps to this component, so any of them leads back to it
                // in the later passes.
                classCompon.put(tn,novoLogico);//preciso pos a inversa para gerar as chamadas de identificacao.
                if(features)//contar com as features.
                {
                    // Only the principal type at index 0 sets mandatory and variability. Without
                    // features, every pass forces mandatory to true.
                    if(ti==0)//considero apenas o tipo de negocio principal do grupo para caracterizar o componente.
                    {
                        novoLogico.setMandatory(tn.isMandatory());
                        novoLogico.setTipoVariabilidade(tn.getTipoVariabilidade());
                    }
                }
                else//sem features o componente e sempre obrigatorio.
                {
                    novoLogico.setMandatory(true);
                }
                ///cria a classe no modelo.
                NoClasse c1 = (NoClasse)FabricaSemanticos.getInstancia().fabrica(302,pc);
                c1.setNome("Class" + tn.getNome());
                //recebe os atributos da classe de negocio
                Atributo[] atr = tn.getAtributos();
                br.melvetro.cos.lens.odyssey.model.clazz.Atributo[] atrn =
                        new br.melvetro.cos.lens.odyssey.model.clazz.Atributo[atr.length];

                //Transpor os atributos para a classe
                for (int i1 = 0; i1 < atrn.length; i1++)
                {
                    br.melvetro.cos.lens.odyssey.model.clazz.Atributo a1 =
                            new br.melvetro.cos.lens.odyssey.model.clazz.Atributo(atr[i1].getNome());
                    a1.setDescricao(atr[i1].getDescricao());
                    a1.setTipo(atr[i1].getTipo());
                    atrn[i1] = a1;
                }

                c1.setAtributos(atrn);
                pc.insere(c1);
                //gera o lexico da classe de negocio
                //gera uma posicao aleatoria
                Point p = new Point(generator.nextInt(600), generator.nextInt(600));
                LexicoClasse nop = (LexicoClasse)FabricaNosLexicos.getInstancia().fabrica(302, p,c1);
                mapa.put(tn,c1);
                Object ligTmp=null;
                Vector lst = tn.getLigacoes();//ja que esta aqui aproveito e coleto as ligacoes do tipo de negocio.
                for(int iti=0;iti<lst.size();iti++)
                {
                    if( (ligTmp=lst.get(iti)) instanceof LigHeranca )
                    {
                        LigHeranca lh=(LigHeranca) ligTmp; //pega a ligacao original.
                        NoSemantico o = lh.getOrigem();//verifica se o no ainda esta listado
                        NoSemantico d = lh.getDestino();
                        // A class link is built only when both ends already have classes in mapa.
                        // mapa keeps growing across all groups, so a link can only be copied while
                        // processing whichever end is mapped last, provided that end's getLigacoes
                        // also lists it. A link to a type outside every group is never copied.
                        if((mapa.containsKey(o))&&(mapa.containsKey(d)))//as duas pontas estao presentes
                        {
                            lh=(LigHeranca)FabricaSemanticos.getInstancia().fabrica(102,modeloClasses);
                            lh.setOrigem((NoClasse)mapa.get(o));
                            lh.setDestino((NoClasse)mapa.get(d));
                            lh.setDescricao(((LigHeranca)ligTmp).getDescricao());
                            lh.setEsteriotipo(((LigHeranca)ligTmp).getEsteriotipo());
                            lh.setNome(((LigHeranca)ligTmp).getNome());
                            modeloClasses.insere(lh);//ligacao definida...
                        }
                    }
                    else if( ligTmp instanceof LigAssociacaoTipoNegocio )
                    {
                        LigAssociacaoTipoNegocio lh=(LigAssociacaoTipoNegocio) ligTmp; //pega a ligacao original.
                        NoSemantico o = lh.getOrigem();//verifica se o no ainda esta listado
                        NoSemantico d = lh.getDestino();
                        if((mapa.containsKey(o))&&(mapa.containsKey(d)))//as duas pontas estao presentes
                        {
                            LigAssociacao asscTmp=(LigAssociacao)FabricaSemanticos.getInstancia().fabrica(101,modeloClasses);
                            asscTmp.setOrigem((NoClasse)mapa.get(o));
                            asscTmp.setDestino((NoClasse)mapa.get(d));
                            asscTmp.setDescricao(lh.getDescricao());
                            asscTmp.setEsteriotipo(lh.getEsteriotipo());
                            asscTmp.setMultiplicidadeDestino(lh.getMultiplicidadeDestino());
                            asscTmp.setMultiplicidadeOrigem(lh.getMultiplicidadeOrigem());
                            asscTmp.setNome(lh.getNome());
                            asscTmp.setPapelDestino(lh.getPapelDestino());
                            asscTmp.setPapelOrigem(lh.getPapelOrigem());
                            asscTmp.setTipoOrigem(lh.getTipoOrigem());
                            modeloClasses.insere(asscTmp);//ligacao definida...
                        }
                    }
                }
                dcl.addNode(nop);
                //insere as ligacoes deste novo noh no diagrama.
                dcl.insereLigacoes(nop);

                //cria a interface correspondente ao tipo de negocio sendo processado
                NoTipoInterface nti = (NoTipoInterface)Ambiente.getInstancia().getAmbienteModelagem().geraTipoInterface(novaInt);
                // The base name is "I" + type name + "Mgr", for example "IOrderMgr" for type
                // Order, and it is passed to getNomeInterfaceGerada.
                nti.setNome(((ModeloInterfacesComponente) modeloI).getNomeInterfaceGerada("I" + tn.getNome()+"Mgr"));
                nti.setDescricao("Interface entrusted of managing instances of "+tn.getNome().toUpperCase()+".");

                novoLogico.addInterfaceFornecida(nti);//adiciona a interface fornecida

                //estrutura de dados que implementa a interface com suas individualidades.
                NoEstruturaDadoInterface nedi = (NoEstruturaDadoInterface)Ambiente
                        .getInstancia().getAmbienteModelagem().novaEstruturaDadoInterface(nti);
                //preenche a estrutura de dados a partir do tipo de negocio
                GeradorInterfaceTypeBased.criaEstruturaDadoInterface(nedi,tn);
                //tipo de dado da chave tecnica.
                nedi.setTipoDadoChaveTecnica(strTec);
                nedi.setEstiloArquitetura(ESTILO_TYPE_BASED);

                //cria as operacoes padrao sobre um tipo de negocio baseado em sua chave tecnica
                GeradorInterfaceTypeBased.criaMetodosInterface(nti,nedi,strTec);

                // The removal-listener interface is required by this component, not provided. It
                // is also collected into tcsListeners for the bidirectional step.
                if(cliente)//cria o listener de remocao se assim for desejado.
                {
                    NoTipoInterface ntirl = null;
                    GeradorInterfaceTypeBased.criaMetodoInclusaoListenersRemocao(nti,nedi);
                    //cria a interface do listener, exigida pelo componente
                    ntirl = (NoTipoInterface)Ambiente.getInstancia().getAmbienteModelagem()
                            .geraTipoInterface(novaInt);
                    tcsListeners.add(ntirl);
                    ntirl.setNome(((ModeloInterfacesComponente) modeloI).getNomeInterfaceGerada("I" + tn.getNome()+"RemovalListener"));
                    ntirl.setDescricao("Interface that handles the "+tn.getNome() + " removal event.");
                    GeradorInterfaceTypeBased.criaMetodoRemocaoListener(ntirl,tn,strTec);
                    novoLogico.addInterfaceExigida(ntirl);
                }
                //copia os metodos da interface para a classe
                MetodoInterface[] mtd = nti.getMetodos();
                Metodo[] mtdn = new Metodo[mtd.length];

                for (int i1 = 0; i1 < mtdn.length; i1++)
                {
                    Metodo m = new Metodo(mtd[i1].getNome());
                    m.setDescricao(mtd[i1].getDescricao());
                    //cria os parametros

                    Parametro[] params = mtd[i1].getParametros();
                    br.melvetro.cos.lens.odyssey.model.clazz.Parametro[] nparamsn = new br.melvetro.cos.lens.odyssey.model.clazz.Parametro[params.length];

                    for (int i2 = 0; i2 < nparamsn.length; i2++)
                    {
                        br.melvetro.cos.lens.odyssey.model.clazz.Parametro p2 =
                                new br.melvetro.cos.lens.odyssey.model.clazz.Parametro();
                        p2.setDescricao(params[i2].getDescricao());
                        p2.setNome(params[i2].getNome());
                        p2.setTipo(params[i2].getTipoParametro());
                        nparamsn[i2] = p2;
                    }

                    m.setParametros(nparamsn);
                    //tipo de retorno
                    m.setTipoRetorno(mtd[i1].getTipoRetorno());
                    mtdn[i1] = m;
                }
                c1.setMetodos(mtdn);
            }

            //grupo com um unico tipo de negocio herda o xor deste tipo
            if(mtn==0) novoLogico.setXor(g.getTipoNegocioAt(0).getXor());
            //identifica os casos de uso que citam os tipos de negocio do componente
            Vector pacTmp=new Vector();
            Vector tmpTn = novoLogico.getTiposGerenciados();
            for(int iTmpTn=0;iTmpTn<tmpTn.size();iTmpTn++)
            {
                NoTipoNegocio tnTmp = (NoTipoNegocio)tmpTn.get(iTmpTn);
                //um passo casa o tipo de negocio baseado no nome.
                for(int iCu=0;iCu<casosUso.size();iCu++)
                {
                    NoUseCase cuTmp=(NoUseCase)casosUso.get(iCu);
                    PassoCasoUso[] psg = cuTmp.getPassos();
                    boolean achou = false;
                    // achou stops the step, action and piece loops at the first match, so one step
                    // citing the type is enough for the use case.
                    for(int iPsos=0;(iPsos<psg.length)&&(!achou);iPsos++)//procura este tipo de negocio.
                    {
                        //pega as acoes definidas no passo.
                        String[] acoes=psg[iPsos].getAcoes();
                        for(int iA=0;(iA<acoes.length)&&(!achou);iA++)
                        {
                            String acao=acoes[iA];
                            //corta os parenteses.
                            int ini=acao.indexOf('(');
                            // Pulls type names out of an action such as "Create(Order.id,
                            // Customer)". Cutting after '(' gives "Order.id, Customer)", cutting
                            // at ')' gives "Order.id, Customer", the split gives "Order.id" and "
                            // Customer", and cutting at '.' leaves "Order". Pieces are compared
                            // ignoring case after trimming spaces. An action with no '(' is scanned whole.
                            if(ini!=-1) acao=acao.substring(ini+1);
                            int fim=acao.indexOf(')');
                            // fim>0 rather than fim>=0: for an empty "()" the ')' sits at index 0
                            // after the first cut, so the text stays ")" and matches no type.
                            if(fim>0) acao=acao.substring(0,fim);
                            //recorta os parametros separados por ","
                            String[] p=acao.split(",");
                            for(int iP=0;(iP<p.length)&&(!achou);iP++)
                            {
                                String pp=p[iP].trim();
                                //corta o que vem depois do ponto.
                                int pfim=pp.indexOf('.');
                                // A piece that starts with '.' (pfim==0) is compared whole.
                                if(pfim>0) pp=pp.substring(0,pfim);
                                achou=pp.equalsIgnoreCase(tnTmp.getNome());
                            }
                        }
                    }
                    // A use case that cites several types of the same component is still recorded
                    // only once.
                    if((achou)&&(!pacTmp.contains(cuTmp))) pacTmp.add(cuTmp);//achou entao adiciona
                }
            }
            novoLogico.setCasosUsoRealizados(pacTmp);
        }
        // Esse eh o segundo laco com o objetivo de identificar as interfaces utilizadas pelo componente.
        for (int i = 0; i < candidatos.size(); i++)
        {
            // This pass needs classCompon complete, so it runs after the first loop. Only the
            // component of the group's principal type gains required interfaces. It takes all
            // interfaces provided by the components that manage the group's strong and weak
            // candidate types. Candidates with no generated component are skipped, and so is the
            // core's own component.
            Grupo g = (Grupo)candidatos.get(i);
            //primeiro elemento sempre o principal
            if(g.getQuantidadeTiposNegocio()>0)
            {
                NoComponente core = (NoComponente) classCompon.get(g.getTipoNegocioAt(0));
                if(core!=null)
                {
                    //percorre todos os candidatos testando quem tem ligacao para definir relacoes entre os componentes.
                    //candidatos fortes
                    for(int iNtn=0;iNtn<g.getQuantidadeTiposNegocioCandidatosFortes();iNtn++)
                    {
                        NoComponente tmp = (NoComponente) classCompon.get(g.getTipoNegocioCandidatoForteAt(iNtn));
                        if(tmp!=null)
                        {
                            if(core==tmp) continue;//nao tem auto relacionamento.
                            Vector tp=tmp.getInterfacesFornecidas();
                            if(tp!=null)
                            {
                                //associar a interface exigida.
                                for(int iInt=0;iInt<tp.size();iInt++)
                                {
                                    core.addInterfaceExigida((NoTipoInterface)tp.get(iInt));
                                }
                            }
                        }
                    }
                    //candidatos fracos
                    for(int iNtn=0;iNtn<g.getQuantidadeTiposNegocioCandidatosFracos();iNtn++)
                    {
                        NoComponente tmp = (NoComponente) classCompon.get(g.getTipoNegocioCandidatoFracoAt(iNtn));
                        if(tmp!=null)
                        {
                            if(core==tmp) continue;//nao tem auto relacionamento.
                            Vector tp=tmp.getInterfacesFornecidas();
                            if(tp!=null)
                            {
                                //associar a interface exigida.
                                for(int iInt=0;iInt<tp.size();iInt++)
                                {
                                    core.addInterfaceExigida((NoTipoInterface)tp.get(iInt));
                                }
                            }
                        }
                    }
                }
            }
        }

        //percorre as features procurando relacoes com tipos de negocio para decorar os componentes criados.
        Vector ps = modeloFeatures.getItems();
        for(int iPnl=0;iPnl<ps.size();iPnl++)
        {
            // Identifiers 705 and 703 are the two feature kinds cast below. For each, every linked
            // business type that has a generated component adds that component to the feature's
            // related components. Types outside every group have no entry in classCompon and are
            // skipped.
            ModeloAbstrato m = (ModeloAbstrato) ps.get(iPnl);
            if(m.getIdentificador()==705)
            {
                NoFeatureEntidade tmp=(NoFeatureEntidade)m;
                //pega todos os tipos de negocio deste no e procura pelo componente
                SerializableListModel lstTN = tmp.getTiposNegocio();
                for(int iTN=0;iTN<lstTN.size();iTN++)
                {
                    NoComponente cc = (NoComponente) classCompon.get(lstTN.get(iTN));
                    if(cc!=null)
                        tmp.getRelatedComponents().addElement(cc);
                }
            }
            else if(m.getIdentificador()==703)
            {
                NoFeatureConceitual tmp=(NoFeatureConceitual)m;
                //pega todos os tipos de negocio deste no e procura pelo componente
                SerializableListModel lstTN = tmp.getTiposNegocio();
                for(int iTN=0;iTN<lstTN.size();iTN++)
                {
                    NoComponente cc = (NoComponente) classCompon.get(lstTN.get(iTN));
                    if(cc!=null)
                        tmp.getRelatedComponents().addElement(cc);
                }
            }
        }

        // tcsListeners is filled only when cliente is true, so with bidirecional alone the call
        // receives an empty listener list.
        if (bidirecional)
        {
            GeradorDiagrama.conectaListenersRemocao(c, tcsListeners);
        }

        /**
         * Terceiro laco:
         * cada componente passa a exigir as interfaces dos componentes que gerenciam
         * os tipos de suas dependencias de identificacao.
         */
        for(int k=0;k<c.size();k++)
        {
            NoComponente cmp = (NoComponente)c.get(k);
            Vector tiposG = cmp.getTiposGerenciados();//coleta os tipos de negocios manipulados por este componente
            for(int altg=0;altg<tiposG.size();altg++)
            {
                //procura pelos tipos das dependencias de identificacao
                Object[] oList=((NoTipoNegocio)tiposG.get(altg)).getDependenciasIdentificacao();
                //deve procurar agora por qual componente ira fornecer este tipo desejado
                for(int i=0;i<oList.length;i++)
                {
                    // Every generated component that manages the dependency type contributes all
                    // of its provided interfaces to the requester.
                    NoTipoNegocio nTipo = (NoTipoNegocio)oList[i];
                    //percorre a lista de componentes descobertos e anota qual possui o tipo pedido.
                    for(int x=0;x<c.size();x++)
                    {
                        NoComponente cmp2 = (NoComponente)c.get(x);
                        //verifica se este componente gerencia o tipo pego em uma das dependencias.
                        if(cmp2.gerenciaTipoNegocio(nTipo))
                        {
                            //pega todas as interfaces do componente encontrado e as associo ao componente procurador.
                            Vector nInt = cmp2.getInterfacesFornecidas();
                            for(int ai=0;ai<nInt.size();ai++)
                            {
                                cmp.addInterfaceExigida(((NoTipoInterface)nInt.get(ai)));
                            }
                        }
                    }
                }
            }
        }

        JOptionPane.showMessageDialog(owner, "All type managers were successfully created.");
        // Every path that reaches the end returns true. This method has no false result.
        return true;
    }
    
    /**
     * Abre o assistente de agrupamento para a geracao de gerentes de tipos.
     */
    public void wizardGerentesTipos(Frame owner)
    {
        new AssistenteAgrupamento(owner);
    }
    
    /**
     * Abre o assistente de geracao de componentes utilitarios e de infraestrutura.
     */
    public void wizardComponentesUtilInfra(Frame owner)
    {
        new AssistenteUtilInfra(owner);
    }
    
    /**
     * Gera um componente de entidade e um de colecao para cada tipo de negocio (estilo instance-based).
     */
    public boolean geracaoGerentesInstancias(Frame owner)
    {
        ModeloAbstrato modeloA = getModeloLogicoComponentes();
        ModeloAbstrato modeloI = getModeloInterfacesComponentes();
        Vector tipos = getModeloNegocio().pegaListaItens(1101);
        Vector c = new Vector();
        // Nothing is created when the business model has no types or when the dialog is cancelled.
        // Both cases return false.
        if(tipos.isEmpty())
        {
            JOptionPane.showMessageDialog(owner, "You can't generate components without business types.");
            return false;
        }
        OkBottomDialog w=new OkBottomDialog(null,"Instance-based Style",true,true);
        PainelDetalhesGeracao pnl = new PainelDetalhesGeracao("Instance-based Architectural Style");
        pnl.iniciaDetalhamento();
        pnl.finalizaDetalhamento();
        w.addpanel(pnl);
        w.setSize(600,400);
        if(w.showDialog())
        {
            //cria o pacote de componentes logicos.
            ModeloAbstrato novoModelo = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105,modeloA);
            modeloA.insere(novoModelo);
            novoModelo.setNome(pnl.getNomePacoteComponentes());
            novoModelo.setDescricao(pnl.getDescricao());

            //cria o pacote de interfaces.
            ModeloAbstrato novaInt = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloI);
            //insere o novo pacote de interfaces
            modeloI.insere(novaInt);
            novaInt.setNome(pnl.getNomePacoteInterfaces());
            novaInt.setDescricao(pnl.getDescricao());

            //////////////////////////////////////////////////////////////////////////
            // Para cada tipo de negocio sao criados um componente de entidade
            // e um componente de colecao.
            /////////////////////////////////////////////////////////////////////////
            for(int it=0;it<tipos.size();it++)
            {
                NoTipoNegocio tn=(NoTipoNegocio)tipos.get(it);
                //cria o componente associado a entidade.
                NoComponente entidadeComp = (NoComponente)Ambiente.getInstancia().getAmbienteModelagem().geraComponenteLogico(novoModelo);
                // The entity and collection components manage the same type. The collection
                // component requires the entity interface nti to reach instances.
                entidadeComp.addTipoGerenciado(tn);
                //cria o componente de colecao.
                NoComponente collComp = (NoComponente)Ambiente.getInstancia().getAmbienteModelagem().geraComponenteLogico(novoModelo);
                collComp.addTipoGerenciado(tn);

                entidadeComp.setNome(((ModeloLogicoComponente) modeloA).getNomeComponenteGerado(tn.getNome()));
                entidadeComp.setEsteriotipo("Entity Component");
                collComp.setNome(((ModeloLogicoComponente) modeloA).getNomeComponenteGerado(tn.getNome()+"Collection"));
                collComp.setEsteriotipo("Collection Component");

                //cria as interfaces da instancia e da colecao.
                NoTipoInterface nti = (NoTipoInterface)Ambiente.getInstancia().getAmbienteModelagem().geraTipoInterface(novaInt);
                NoTipoInterface ntiC = (NoTipoInterface)Ambiente.getInstancia().getAmbienteModelagem().geraTipoInterface(novaInt);

                nti.setNome(((ModeloInterfacesComponente) modeloI).getNomeInterfaceGerada("I"+tn.getNome()));
                nti.setDescricao("Interface representing the "+tn.getNome().toUpperCase()+" instance.");

                entidadeComp.addInterfaceFornecida(nti);//adiciona a interface fornecida

                ntiC.setNome(((ModeloInterfacesComponente) modeloI).getNomeInterfaceGerada("I"+tn.getNome()+"Collection"));
                ntiC.setDescricao("This interface creates and mantains a list of "+tn.getPlural().toUpperCase()+" (instances).");

                collComp.addInterfaceFornecida(ntiC);//adiciona a interface fornecida
                collComp.addInterfaceExigida(nti);//adiciona a interface exigida para pegar instancias

                NoEstruturaDadoInterface nedi = (NoEstruturaDadoInterface)Ambiente
                        .getInstancia().getAmbienteModelagem().novaEstruturaDadoInterface(nti);
                // The data structure belongs to nti. The collection methods are built from the
                // same nedi.
                GeradorInterfaceInstanceBased.criaEstruturaDadoInterface(nedi,tn);
                nedi.setTipoDadoChaveTecnica(null);//instanceBased nao tem chave tecnica.
                nedi.setEstiloArquitetura(ESTILO_INSTANCE_BASED);
                GeradorInterfaceInstanceBased.criaMetodosInterfaceInstancia(nti,nedi);
                GeradorInterfaceInstanceBased.criaMetodosInterfaceCollection(ntiC,nedi);
                //adiciona o componente a lista
                c.add(entidadeComp);
            }
            
            /**
             * Percorre as dependencias de identificacao (como no type-based) e faz cada componente
             * exigir as interfaces dos componentes que gerenciam os tipos dependidos.
             */
            for(int k=0;k<c.size();k++)
            {
                NoComponente cmp = (NoComponente)c.get(k);
                Vector tiposG = cmp.getTiposGerenciados();//coleta os tipos de negocios manipulados por este componente
                for(int altg=0;altg<tiposG.size();altg++)
                {
                    //procura pelos tipos das dependencias de identificacao
                    Object[] oList=((NoTipoNegocio)tiposG.get(altg)).getDependenciasIdentificacao();
                    //deve procurar agora por qual componente ira fornecer este tipo desejado
                    for(int i=0;i<oList.length;i++)
                    {
                        NoTipoNegocio nTipo = (NoTipoNegocio)oList[i];
                        //percorre a lista de componentes descobertos e anota qual possui o tipo pedido.
                        for(int x=0;x<c.size();x++)
                        {
                            NoComponente cmp2 = (NoComponente)c.get(x);
                            //verifica se este componente gerencia o tipo pego em uma das dependencias.
                            if(cmp2.gerenciaTipoNegocio(nTipo))
                            {
                                //pega todas as interfaces do componente encontrado e as associo ao componente procurador.
                                Vector nInt = cmp2.getInterfacesFornecidas();
                                for(int ai=0;ai<nInt.size();ai++)
                                {
                                    cmp.addInterfaceExigida(((NoTipoInterface)nInt.get(ai)));
                                }
                            }
                        }
                    }
                }
            }
            
            JOptionPane.showMessageDialog(owner,"All components (instances and collections) were successfully created.");
            return true;
        }
        return false;
    }
    
    /**
     * Abre o assistente de geracao de componentes de processo.
     */
    public void geracaoComponentesProcesso(Frame owner)
    {
        new AssistenteBinder(owner);
    }
    
    /**
     * Abre o assistente de geracao de componentes de processo por caso de uso.
     */
    public void geracaoComponentesProcessoUseCase(Frame owner)
    {
        new AssistenteBinderUseCase(owner);
    }
    
    /**
     * Gera um componente de processo para cada caso de uso da colecao.
     */
    public void geracaoComponentesProcessoUseCase(Frame owner, String nomeComp, String nomeInt,String descricao,
                                               Vector groups, AssistenteBinderUseCase abuc,boolean features)
    {
        ModeloAbstrato modeloA = getModeloLogicoComponentes();
        ModeloAbstrato modeloI = getModeloInterfacesComponentes();
        // Collected before the new package and its components are created. Only these components
        // are searched for the use cases they realize.
        Vector old = getModeloLogicoComponentes().pegaListaItens(1203);
        ModeloAbstrato modelo = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloA);
        modeloA.insere(modelo);//garante a ligacao correta dos dados
        modelo.setNome(nomeComp);
        modelo.setDescricao(descricao);
        ModeloAbstrato modeloIn = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloI);
        modeloI.insere(modeloIn);//garante as referencias
        modeloIn.setNome(nomeInt);
        modeloIn.setDescricao(descricao);
        String msgs = "";
        HashMap map = new HashMap();
        for(int i=0;i<groups.size();i++)
        {
            NoUseCase g = (NoUseCase)groups.get(i);
            NoComponente nc=(NoComponente)Ambiente.getInstancia().getAmbienteModelagem().geraComponenteLogico(modelo);
            // The use case is linked before the map entry is added, so the heuristics below see
            // the component with its use case.
            nc.getCasosUsoRealizados().add(g); //adiciona a associacao ao caso de uso.
            map.put(g,nc);
            ///aplica o mesmo efeito de feature aos casos de uso
            if(features)
            {
                nc.setMandatory(g.isMandatory());
                nc.setTipoVariabilidade(g.getTipoVariabilidade());
            }
            nc.setNome(((ModeloLogicoComponente) modeloA).getNomeComponenteGerado(g.getNome()));
            nc.setEsteriotipo("Process Component");
            Vector tmpGroups = new Vector();
            Vector inters = new Vector();
            //coleta as interfaces dos componentes existentes que realizam este caso de uso.
            for(int x=0;x<old.size();x++)
            {
                NoComponente np = (NoComponente)old.get(x);
                int achou=0;
                Vector cp = np.getCasosUsoRealizados();
                for(int y=0;(y<cp.size())&&(achou==0);y++)
                {
                    NoUseCase nUserc = (NoUseCase)cp.get(y);
                    // Use cases are matched by identity.
                    achou = (nUserc==g) ? 1 : 0;
                }
                if(achou!=0)
                {
                    //foi selecionado, entao coleto suas interfaces...
                    inters.addAll(np.getInterfacesFornecidas());
                }
            }
            // The HashSet drops interfaces provided by more than one matching component. The
            // Vector's order then follows the set, not the components.
            HashSet tmpHash = new HashSet(inters);//elimina duplicatas
            inters = new Vector(tmpHash);
            tmpGroups.add(g);
            Vector v = AgenteBinder.realizaCasosUso(tmpGroups,inters);
            msgs+=nc.getNome()+"\n"+
                          GeradorDiagrama.criaDiagramasInteracao(nc,v,modeloIn)+"\n\n";//cria o texto dos diagramas
            // This runs on every iteration with the map built so far. A delegation link whose
            // other end has no component yet is skipped and reconsidered once that use case is
            // generated. Links already handled are applied again each time.
            trataHeuristicasProcesso(map,features);//tratamentos finais do caso
        }
        abuc.mostraMsg(msgs+"All components were successfully created.");
    }
    
    /**
     * Realiza a geracao dos componentes de uma colecao de features de engenharia de requisitos recebida.
     */
    public void geracaoComponentesUtilInfra(Frame owner, String nomeComp, String nomeInt,String descricao,
                                         Vector tecnologias,boolean features)
    {
        ModeloAbstrato modeloA = getModeloLogicoComponentes();
        ModeloAbstrato modeloI = getModeloInterfacesComponentes();
        // With an empty list, the user is told and nothing is created.
        if(tecnologias.isEmpty())
        {
            JOptionPane.showMessageDialog(owner,
                    "You can't generate components without implementation techniques, technological or operating environment features.");
        }
        else
        {
            ModeloAbstrato modelo = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloA);
            modeloA.insere(modelo);//garante a ligacao correta dos dados
            modelo.setNome(nomeComp);
            modelo.setDescricao(descricao);
            ModeloAbstrato modeloIn = (ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloI);
            modeloI.insere(modeloIn);//garante as referencias
            modeloIn.setNome(nomeInt);
            modeloIn.setDescricao(descricao);
            // The returned map drives the link, delegation and composition-rule handling that
            // follows.
            HashMap map=criaComponentes(tecnologias,modelo,modeloA,modeloI,modeloIn,features);//criar com base nas features
            trataHeuristicasUtilInfra(map,features);//tratamentos finais do caso
            JOptionPane.showMessageDialog(owner,"All components were successfully created.");
        }
    }
            
    /**
     * Cria um diagrama de tipos de negocio a partir de uma colecao de tipos de negocio.
     */
    public void geraDiagramaTiposDeNegocio(Collection it, ModeloAbstrato modeloM)
    {
        //primeiro cria o modelo no pacote original.
        DiagramaTipoNegocio mds=(DiagramaTipoNegocio)FabricaSemanticos.getInstancia().fabrica(1102,modeloM);
        DiagramaPadrao dap=new DiagramaPadrao(mds);
        mds.setDiagrama(dap);
        modeloM.insere(mds);
        
        //cria os nos e as ligacoes preenchidas.
        Iterator i=it.iterator();
        while (i.hasNext())
        {
            NoTipoNegocio o=(NoTipoNegocio)i.next();
            //cria os nos do diagrama baseado neste conjunto
            if(o==null) continue;
            // Math.random()*1000 truncates to 0..999 and is then taken modulo 600. For example,
            // 850 becomes 250, so 0..399 is reached from two ranges and is twice as likely as
            // 400..599.
            Double x = new Double(Math.random()*1000.0);
            Double y = new Double(Math.random()*1000.0);
            int xx = x.intValue()%600;
            int yy = y.intValue()%600;
            Point p = new Point(xx, yy);
            //cria o no lexico
            LexicoTipoNegocio nl=(LexicoTipoNegocio)FabricaNosLexicos.getInstancia().fabrica(o.getIdentificador(),p,o);
            dap.addNode(nl);
            //insere as ligacoes deste novo noh no diagrama.
            dap.insereLigacoes(nl);
        }
    }
    
    /**
     * Cria um componente, uma classe e uma interface fornecida para cada feature recebida.
     */
    public HashMap<NoFeature, NoComponente> criaComponentes(Vector c,ModeloAbstrato modeloA,ModeloAbstrato modeloLogico,ModeloAbstrato modeloI,ModeloAbstrato modeloIn,boolean features)
    {
        // c holds the features, and modeloA is the package that receives the components and names
        // the class package. modeloLogico and modeloI are only used to build component and
        // interface names.
        ModeloAbstrato modeloClass = getModeloClasse();
        HashMap<NoFeature, NoComponente> map =new HashMap<NoFeature, NoComponente>();
        //cria o pacote de classes associado ao pacote de componentes.
        ModeloAbstrato pkg=(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(105,modeloClass);
        modeloClass.insere(pkg);
        // Same naming rule as the type-based package: "app.components" gives "app.classes", and a
        // name without the word is kept as is.
        pkg.setNome(modeloA.getNome().replaceAll("components","classes"));//cria automaticamente com o sufixo

        for(int i=0;i<c.size();i++)
        {
            NoFeature f=(NoFeature)c.get(i);
            //cria o componente associado a feature.
            NoComponente comp=(NoComponente)Ambiente.getInstancia().getAmbienteModelagem().geraComponenteLogico(modeloA);
            comp.addFeatureGerenciados(f);
            map.put(f,comp);
            comp.setNome(((ModeloLogicoComponente) modeloLogico).getNomeComponenteGerado(f.getNome()));
            f.getRelatedComponents().addElement(comp);
            //estereotipo conforme o tipo da feature.
            if(f.getIdentificador()==710)
            {
                comp.setEsteriotipo("Utility Component");
            }
            else if(f.getIdentificador()==711)
            {
                comp.setEsteriotipo("Infrastructure Component");
            }
            else if(f.getIdentificador()==712)
            {
                comp.setEsteriotipo("Infrastructure Component");
            }

            //////////////////Copia as configuracoes de variabilidades da feature
            if(features)
            {
                comp.setMandatory(f.isMandatory());
                comp.setTipoVariabilidade(f.getTipoVariabilidade());
            }
            //////////////////FIM: Copia as configuracoes de variabilidades da feature

            NoClasse classe;

            //Realiza a criacao do diagrama de classes
            DiagramaClasses nc=geraDiagramaClasses(comp);
            DiagramaPadrao dc=(DiagramaPadrao)nc.getDiagrama();

            //cria uma classe padrao (vazia) associada a este componente.
            classe=(NoClasse)FabricaSemanticos.getInstancia().fabrica(302,pkg);
            classe.setNome("Class" + comp.getNome());
            pkg.insere(classe);

            //gera o lexico da classe em posicao fixa
            Point p =new Point(10,10);
            LexicoClasse lc=(LexicoClasse)FabricaNosLexicos.getInstancia().fabrica(302,p,classe);
            dc.addNode(lc);

            //cria a interface associada a feature.
            NoTipoInterface nti = (NoTipoInterface)Ambiente.getInstancia().getAmbienteModelagem().geraTipoInterface(modeloIn);

            if(f.getIdentificador()==710)
            {
                nti.setEsteriotipo("Utility Interface");
            }
            else if(f.getIdentificador()==711)
            {
                nti.setEsteriotipo("Infrastructure Interface");
            }
            else if(f.getIdentificador()==712)
            {
                nti.setEsteriotipo("Infrastructure Interface");
            }

            nti.setNome(((ModeloInterfacesComponente) modeloI).getNomeInterfaceGerada("I"+f.getNome()));
            nti.setDescricao("Interface representing the "+f.getNome().toUpperCase()+" instance.");
            comp.addInterfaceFornecida(nti);//adiciona a interface fornecida
        }
        return map;
    }
    
    /**
     * Trata as ligacoes de delegacao (102) entre casos de uso: quando a origem tem variabilidade 2 e o
     * destino variabilidade 1, o componente do destino passa a exigir as interfaces do componente da origem.
     */
    public void trataHeuristicasProcesso(HashMap<NoUseCase, NoComponente> map, boolean ft)
    {
        Iterator i = map.keySet().iterator();
        while(i.hasNext())
        {
            NoUseCase g = (NoUseCase)i.next();
            Vector mL1 = g.getLigacoes(102);
            
            Iterator i2 = mL1.iterator();
            // When ft is false, no link is processed.
            while((ft)&&(i2.hasNext()))
            {
                LigacaoSemantica o = (LigacaoSemantica)i2.next();
                NoUseCase from = (NoUseCase)o.getOrigem();
                NoUseCase to = (NoUseCase)o.getDestino();
                NoComponente tmpComp = null,tmpCoterie = null;
                if( (from.getTipoVariabilidade()==2)
                    && (to.getTipoVariabilidade()==1) )
                {
                    tmpComp=(NoComponente)map.get(from);
                    tmpCoterie=(NoComponente)map.get(to);
                }
                // This also skips links whose ends were not generated in this run.
                if((tmpComp==null)||(tmpCoterie==null)) continue;
                Vector v= (Vector)tmpComp.getInterfacesFornecidas();
                for(int y=0;y<v.size();y++) tmpCoterie.addInterfaceExigida((NoTipoInterface)v.elementAt(y));
            }
        }
    }

    /**
     * Realiza o tratamento das heuristicas dos componentes util e infra gerados;
     */
    public void trataHeuristicasUtilInfra(HashMap<NoFeature, NoComponente> map, boolean ft)
    {
        //cria uma lista das features tratadas pelo mapeamento.
        Vector list= new Vector();
        // list holds every feature that has a component. It drives the link passes and selects the
        // composition rules.
        Iterator i = map.keySet().iterator();
        while(i.hasNext())
        {
            NoFeature f=(NoFeature)i.next();
            list.add(f);
        }
        //marca as features cujo componente recebeu interfaces por delegacao
        HashMap what=new HashMap();
        for(int ix=0;ix<list.size();ix++)
        {
            NoFeature tmpFi=(NoFeature)list.get(ix);
            //recupera as ligacoes 101 e 717 desta feature.
            Vector mL1 = tmpFi.getLigacoes(101);
            Vector mL2 = tmpFi.getLigacoes(717);
            Vector mLx = new Vector(); mLx.addAll(mL1); mLx.addAll(mL2);
            Iterator i2 = mLx.iterator();
            while(i2.hasNext())
            {
                //a origem passa a exigir as interfaces fornecidas pelo destino
                LigacaoSemantica o = (LigacaoSemantica)i2.next();
                NoFeature from = (NoFeature)o.getOrigem();
                NoFeature to = (NoFeature)o.getDestino();
                NoComponente tmpComp = (NoComponente)map.get(from);
                NoComponente tmpCoterie = (NoComponente)map.get(to);
                if( (tmpComp==null)||(tmpCoterie==null) ) continue;
                Vector v= (Vector) tmpCoterie.getInterfacesFornecidas();
                for(int y=0;y<v.size();y++) tmpComp.addInterfaceExigida((NoTipoInterface)v.elementAt(y));
            }
            //processa agora as ligacoes de delegacao (718)
            Iterator i3 = tmpFi.getLigacoes(718).iterator();
            // Link 718 is processed only when ft is true, and it works in either direction. The
            // component of the variability 1 end requires the interfaces of the variability 2
            // end's component, and the variability 1 feature is marked in what, even when one end
            // has no component. Since what is filled only here, with ft false no exclusive rule
            // below sets any xor.
            while((ft)&&(i3.hasNext()))
            {
                LigacaoSemantica o = (LigacaoSemantica)i3.next();
                NoFeature from = (NoFeature)o.getOrigem();
                NoFeature to = (NoFeature)o.getDestino();
                NoComponente tmpComp = null,tmpCoterie = null;
                if( (from.getTipoVariabilidade()==2)
                    && (to.getTipoVariabilidade()==1) )
                {
                    tmpComp=(NoComponente)map.get(from);
                    tmpCoterie=(NoComponente)map.get(to);
                    what.put(to,true);
                }
                //segunda heuristica de delegate.
                if( (to.getTipoVariabilidade()==2)
                    && (from.getTipoVariabilidade()==1) )
                {
                    tmpComp=(NoComponente)map.get(to);
                    tmpCoterie=(NoComponente)map.get(from);
                    what.put(from,true);
                }
                if((tmpComp==null)||(tmpCoterie==null)) continue;
                Vector v= (Vector) tmpComp.getInterfacesFornecidas();
                for(int y=0;y<v.size();y++) tmpCoterie.addInterfaceExigida((NoTipoInterface)v.elementAt(y));
            }
        }
        //processa agora em uma unica fase todas as regras inclusivas
        for(Iterator it=(new HashSet(CompositionRuleManager.getInstancia().getInclusiveRules(list))).iterator();it.hasNext();)
        {
            // The HashSet drops repeated rules. Every antecedent feature with a component requires
            // the interfaces provided by each consequent feature's component, never its own.
            CompositionRule cpr = (CompositionRule)it.next();
            Collection ca = cpr.getConsequente().getFeatures();

            //os componentes do antecedente passam a exigir as interfaces dos componentes do consequente.
            Collection inicial=cpr.getAntecedente().getFeatures();
            Iterator i8 = inicial.iterator();
            while(i8.hasNext())
            {
                NoComponente atual=(NoComponente)map.get(i8.next());
                if(atual==null) continue;
                Iterator i9=ca.iterator();
                while(i9.hasNext())
                {
                    NoFeature tmp=(NoFeature)i9.next();
                    NoComponente tmpCompA=(NoComponente) map.get(tmp);
                    if((tmpCompA==null)||(tmpCompA==atual)) continue;
                    //pega as interfaces fornecidas e as anota como exigidas no primeiro.
                    Iterator i10 = tmpCompA.getInterfacesFornecidas().iterator();
                    while(i10.hasNext())
                    {
                        NoTipoInterface tit=(NoTipoInterface)i10.next();
                        atual.addInterfaceExigida(tit);
                    }/*fim do loop de interfaces*/
                }/*fim do loop de consequentes*/
            }/*fim do loop de antecedentes*/
        }/*fim do loop das regras*/

        //processa agora em uma unica fase todas as regras exclusivas que podem gerar xors
        for(Iterator it=(new HashSet(CompositionRuleManager.getInstancia().getExclusiveRules(list))).iterator();it.hasNext();)
        {
            // Only features marked in what take part. For example, marked antecedent components A
            // and B with marked consequent C give A and B the xor "C", and give C the xor "A, B".
            // A side with no marked component leaves its name list null, and that null is what the
            // other side receives.
            CompositionRule cpr = (CompositionRule)it.next();
            Collection ca = cpr.getConsequente().getFeatures();
            //nomes dos componentes marcados do consequente e do antecedente
            String mgbCollect = null;
            String mgbInit = null;
            Collection l=cpr.getAntecedente().getFeatures();
            Iterator i8 = l.iterator();
            //monta os nomes do antecedente
            while(i8.hasNext())
            {
                NoFeature f=(NoFeature)i8.next();
                Boolean wTest=(Boolean)what.get(f);
                if((wTest!=null)&&(wTest.booleanValue()))
                {
                    //verifica se o componente existe
                    NoComponente c=(NoComponente)map.get(f);
                    if(c==null) continue;
                    
                    if(mgbInit==null)//inicia como primeiro elemento.
                        mgbInit=new String(c.getNome());
                    else
                        mgbInit+=(", "+c.getNome());
                }
            }

            //monta os nomes do consequente
            i8 = ca.iterator();
            while(i8.hasNext())
            {
                NoFeature f=(NoFeature)i8.next();
                Boolean wTest=(Boolean)what.get(f);
                if((wTest!=null)&&(wTest.booleanValue()))
                {
                    //verifica se o componente existe
                    NoComponente c=(NoComponente)map.get(f);
                    if(c==null) continue;
                    if(mgbCollect==null)//inicia como primeiro elemento.
                        mgbCollect=new String(c.getNome());
                    else
                        mgbCollect+=(", "+c.getNome());
                }
            }

            //aplica para todos do lado esquerdo da regra
            i8 = l.iterator();
            // setXor replaces the previous value. A component in several exclusive rules keeps the
            // value from the last rule iterated, and HashSet iteration order is unspecified.
            while(i8.hasNext())
            {
                NoFeature f=(NoFeature)i8.next();
                Boolean wTest=(Boolean)what.get(f);
                if((wTest!=null)&&(wTest.booleanValue()))
                {
                    NoComponente c=(NoComponente)map.get(f);
                    if(c==null) continue;
                    //anote o componente respectivo
                    c.setXor(mgbCollect);
                }
            }

            //aplica agora a regra para a direita.
            i8 = ca.iterator();
            while(i8.hasNext())
            {
                NoFeature f=(NoFeature)i8.next();
                Boolean wTest=(Boolean)what.get(f);
                if((wTest!=null)&&(wTest.booleanValue()))
                {
                    NoComponente c=(NoComponente)map.get(f);
                    if(c==null) continue;
                    c.setXor(mgbInit);
                }
            }
        }
    }
    
    /** Cria o diagrama de implementacao de um componente*/
    public static DiagramaClasses geraDiagramaClasses(NoComponente o)
    {
        DiagramaClasses md=(DiagramaClasses)FabricaSemanticos.getInstancia().fabrica(301,o);
        DiagramaPadrao dap=new DiagramaPadrao(md);
        md.setDiagrama(dap);
        
        // The class diagram is inserted into the component itself.
        o.insere(md);
        return md;
    }
    
    /** Cria o diagrama de componentes conhecidos */
    public void geraDiagramaComponentes(NoComponente o)
    {
        Vector l=o.getItems();
        for (int i=0;i<l.size();i++)
        {
            ModeloAbstrato modelo=(ModeloAbstrato)l.get(i);
            // A component that already has a 1209 diagram is left untouched, so repeated calls
            // create at most one.
            if (modelo.getIdentificador()==1209)
            {
                return;
            }
        }
        DiagramaComponentesLogicos dc=(DiagramaComponentesLogicos)FabricaSemanticos.getInstancia().fabrica(1209,o);
        o.insere(dc);
        DiagramaPadrao dap=dc.getDiagrama();
        //adiciona os componente ao diagrama
        Vector nos=new Vector();
        Vector gerenciados=o.getComponentesGerenciados();
        
        // Each interface is placed once even when several managed components require or provide
        // it.
        HashSet interfaces=new HashSet();
        for (int i=0;i<gerenciados.size();i++)
        {
            NoComponente noComponente=(NoComponente)gerenciados.get(i);
            interfaces.addAll(noComponente.getInterfacesExigidas());
            interfaces.addAll(noComponente.getInterfacesFornecidas());
            // Same placement rule as the business type diagram: 0..999 modulo 600, so 0..399 is
            // twice as likely as 400..599.
            Double x = new Double(Math.random()*1000.0);
            Double y = new Double(Math.random()*1000.0);
            int xx=x.intValue()%600;
            int yy=y.intValue()%600;
            Point p = new Point(xx, yy);
            NoPadrao noPadraoComponent=(NoPadrao)FabricaNosLexicos.getInstancia().fabrica(1203,p,noComponente);
            nos.add(noPadraoComponent);
            dap.addNode(noPadraoComponent);
        }
        //adiciona as interfaces ao diagrama
        l=new Vector(interfaces);
        for (int i=0;i<l.size();i++)
        {
            NoTipoInterface interfacen=(NoTipoInterface)l.get(i);
            Double x = new Double(Math.random()*1000.0);
            Double y = new Double(Math.random()*1000.0);
            int xx=x.intValue()%600;
            int yy=y.intValue()%600;
            Point p = new Point(xx, yy);
            NoPadrao noPadraoInterface=(NoPadrao)FabricaNosLexicos.getInstancia().fabrica(1204,p,interfacen);
            nos.add(noPadraoInterface);
            dap.addNode(noPadraoInterface);
        }
        //conecta todos os nos nesse diagrama.
        for (int i=0;i<nos.size();i++)
        {
            // Links are inserted only after every component and interface node is on the diagram,
            // so both ends of each link can already be present.
            NoPadrao noPadrao=(NoPadrao)nos.get(i);
            dap.insereLigacoes(noPadrao);
        }
    }
    
    public static void setInstancia(GerenteArquitetura aInstancia)
    {
        // Replaces the shared instance. With null, the next getInstancia call builds a new one.
        instancia = aInstancia;
    }
}
