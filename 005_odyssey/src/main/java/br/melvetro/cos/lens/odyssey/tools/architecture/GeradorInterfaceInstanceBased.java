/*
 * Builds the generated method signatures of a component interface (nti) from a data structure
 * (nedi) and the business type it holds. One public entry point serves instance-based interfaces
 * and adds the delete-flag methods, then getters, then setters. The other serves collection
 * interfaces and adds a create method, a keyed get and findBy queries. Every helper makes a
 * MetodoInterface, marks it generated, tags it with a GerenteArquitetura action and appends it to
 * nti, so the interface lists methods in call order. Interface types are written as "I" plus the
 * business type name, and semantics as "Type.attribute" or "Type.instance".
 */
package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ParametroAtributo;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.CampoEstrutura;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.Navegacao;

import java.util.Vector;

public class GeradorInterfaceInstanceBased extends GeradorInterface {
  /**
   * Needs a non-null business type, because the delete methods read its name without a null check.
   * The calls run in a fixed order: delete methods, then getters, then setters.
   */
  public static void criaMetodosInterfaceInstancia(NoTipoInterface nti,NoEstruturaDadoInterface nedi){
    // -- Default methods for Instance-Based Interfaces
    // Delete instance
    criaMetodoDeleteInstancia(nti,nedi.getTipoNegocio());

    // -- Default methods based on the Data Structure
    // Getters and Setters (generated from the data structure)
    criaGetters(nti,nedi);
    criaSetters(nti,nedi);
  }

  /**
   * Without a business type this adds nothing to nti. Otherwise it adds create, then get, then the
   * findBy methods, in that order.
   */
  public static void criaMetodosInterfaceCollection(NoTipoInterface nti,NoEstruturaDadoInterface nedi){
    if (nedi.getTipoNegocio()!=null){
      criaMetodoCreateCollection(nti,nedi.getTipoNegocio());

      // Get (instance of)
      criaMetodoGetInstancia(nti,nedi.getTipoNegocio());
      criaMetodosFindBy(nti,nedi);
    }
  }

  /**
   * Creates create<Type> returning I<Type>, with one parameter per creation parameter, in array
   * order. An element that is not a ParametroAtributo is cast to NoTipoNegocio, so any other class
   * throws ClassCastException. An empty array gives a create method with no parameters.
   */
  private static void criaMetodoCreateCollection(NoTipoInterface nti,NoTipoNegocio negocio){
    MetodoInterface mi=new MetodoInterface(nti);
    mi.setGerado(true);
    mi.setNome("create"+negocio.getNome());
    mi.setTipoRetorno("I"+negocio.getNome());
    mi.setSemanticaRetorno(negocio.getNome()+".instance");
    mi.setAcao(GerenteArquitetura.ACAO_CREATE);
    mi.setParametroAcao(negocio.getNome());

    // the arguments are given by the type creation arguments
    for (int i=0;i<negocio.getParametrosCriacao().length;i++){
      // An attribute of another type becomes a value parameter. For example, attribute "codigo" of
      // type "Cliente" gives parameter "codigoCliente", with the attribute's type and semantics
      // "Cliente.codigo".
      if (negocio.getParametrosCriacao()[i] instanceof ParametroAtributo){
        ParametroAtributo atributo=(ParametroAtributo)negocio.getParametrosCriacao()[i];
        Parametro parametro=new Parametro();
        parametro.setNome(atributo.getAtributo().getNome()+atributo.getTipoNegocio().getNome());
        parametro.setTipoParametro(atributo.getAtributo().getTipo());
        parametro.setSemanticaParametro(atributo.getTipoNegocio().getNome()+"."+atributo.getAtributo().getNome());
        mi.addParametro(parametro);
      }
      else {
        // A whole business type becomes an instance parameter. For example, "Conta" gives "iConta"
        // of type "IConta" with semantics "Conta.instance".
        NoTipoNegocio negocioParametro=(NoTipoNegocio)negocio.getParametrosCriacao()[i];
        Parametro parametro=new Parametro();
        parametro.setNome("i"+negocioParametro.getNome());
        parametro.setTipoParametro("I"+negocioParametro.getNome());
        parametro.setSemanticaParametro(negocioParametro.getNome()+".instance");
        mi.addParametro(parametro);
      }
    }
    nti.addMetodo(mi);
  }

  /**
   * Adds two methods. setDeleted(Boolean deleted) carries the delete action keyed by the type
   * name. idDeleted returns Boolean and has no action.
   */
  private static void criaMetodoDeleteInstancia(NoTipoInterface nti,NoTipoNegocio negocio){
    MetodoInterface mi=new MetodoInterface(nti);
    mi.setGerado(true);
    mi.setNome("setDeleted");
    mi.setTipoRetorno("Void");
    mi.setSemanticaRetorno("");
    mi.setAcao(GerenteArquitetura.ACAO_DELETE);
    mi.setParametroAcao(negocio.getNome());

    Parametro parametro=new Parametro();
    parametro.setNome("deleted");
    parametro.setTipoParametro("Boolean");
    parametro.setSemanticaParametro("");
    mi.addParametro(parametro);
    nti.addMetodo(mi);

    MetodoInterface miIdDeleted=new MetodoInterface(nti);
    miIdDeleted.setGerado(true);
    miIdDeleted.setNome("idDeleted");
    miIdDeleted.setTipoRetorno("Boolean");
    miIdDeleted.setSemanticaRetorno("");
    miIdDeleted.setAcao(GerenteArquitetura.ACAO_NONE);
    miIdDeleted.setParametroAcao("");
    nti.addMetodo(miIdDeleted);

  }

  /**
   * Builds a getter for any attribute, parameterized or not. A parameterized attribute gets one
   * parameter per ParametroAtributo. The names and semantics of these parameters come from
   * toString() of the attribute and the type, not from getNome() as in the create method.
   */
  private static void criaGetterAtributo(Atributo atributo,NoTipoNegocio negocio,NoTipoInterface nti){
    MetodoInterface mi=new MetodoInterface(nti);
    mi.setGerado(true);
    mi.setNome("get"+capitaliza(atributo.getNome()));
    mi.setTipoRetorno(atributo.getTipo());
    mi.setSemanticaRetorno(negocio.getNome()+"."+atributo.getNome());
    mi.setAcao(GerenteArquitetura.ACAO_GETTER);

    if (atributo.isParametrizado()){
      // there are parameters
      for (int i=0;i<atributo.getParametros().length;i++){
        ParametroAtributo atributo1=atributo.getParametros()[i];
        Parametro parametro=new Parametro();
        parametro.setNome(atributo1.getAtributo().toString()+atributo1.getTipoNegocio().toString());
        parametro.setTipoParametro(atributo1.getAtributo().getTipo());
        parametro.setSemanticaParametro(atributo1.getTipoNegocio().toString()+"."+atributo1.getAtributo().toString());
        mi.addParametro(parametro);
      }
    }
    nti.addMetodo(mi);
  }

  /**
   * Parameters are added in this order: inherited keys, own key attributes, then identification
   * dependencies as instance parameters. Inherited keys take this type's name in their semantics,
   * not the ancestor's. Example: type Conta with key "numero" and dependency Agencia gives
   * getConta(numero, iAgencia) returning IConta.
   */
  private static void criaMetodoGetInstancia(NoTipoInterface nti,NoTipoNegocio negocio){
    MetodoInterface mi=new MetodoInterface(nti);
    mi.setGerado(true);
    mi.setNome("get"+negocio.getNome());
    mi.setTipoRetorno("I"+negocio.getNome());
    mi.setSemanticaRetorno(negocio.getNome()+".instance");
    mi.setAcao(GerenteArquitetura.ACAO_GETTER);

    // parameters = business itemKey attributes (including inherited) + identification related business types
    Vector vector=new Vector();

    getChavesHerdadas(negocio,vector);
    for (int i=0;i<vector.size();i++){
      Atributo atributo=(Atributo)vector.get(i);
      Parametro parametro=new Parametro();
      parametro.setNome(atributo.getNome());
      parametro.setTipoParametro(atributo.getTipo());
      parametro.setSemanticaParametro(negocio.getNome()+"."+atributo.getNome());
      mi.addParametro(parametro);
    }
    for (int i=0;i<negocio.getAtributos().length;i++){
      Atributo atributo=negocio.getAtributos()[i];
      if (atributo.isChave()){
        Parametro parametro=new Parametro();
        parametro.setNome(atributo.getNome());
        parametro.setTipoParametro(atributo.getTipo());
        parametro.setSemanticaParametro(negocio.getNome()+"."+atributo.getNome());
        mi.addParametro(parametro);
      }
    }
    for (int i=0;i<negocio.getDependenciasIdentificacao().length;i++){
      // Each identification dependency is cast to NoTipoNegocio, so any other element class throws
      // ClassCastException.
      NoTipoNegocio negocioDependencia=(NoTipoNegocio)negocio.getDependenciasIdentificacao()[i];
      Parametro parametro=new Parametro();
      parametro.setNome("i"+negocioDependencia.getNome());
      parametro.setTipoParametro("I"+negocioDependencia.getNome());
      parametro.setSemanticaParametro(negocioDependencia.getNome()+".instance");
      mi.addParametro(parametro);
    }

    nti.addMetodo(mi);
  }

  /**
   * Getters cover inherited attributes first, then own ones, including key and parameterized
   * attributes. Then come navigations, then the other structure fields. The navigation names read
   * the business type without the null check that guards the attribute block, so navigations
   * require a business type.
   */
  private static void criaGetters(NoTipoInterface nti,NoEstruturaDadoInterface nedi){
    if (nedi.getTipoNegocio()!=null){
      Vector vector=new Vector();

      // inherited Class Attribute
      getAtributosHerdados(nedi.getTipoNegocio(),vector);
      for (int i=0;i<vector.size();i++){
        criaGetterAtributo((Atributo)vector.get(i),nedi.getTipoNegocio(),nti);
      }

      // own Attribute
      for (int i=0;i<nedi.getTipoNegocio().getAtributos().length;i++){
        criaGetterAtributo(nedi.getTipoNegocio().getAtributos()[i],nedi.getTipoNegocio(),nti);
      }

    }
    if (nedi.getQuantidadeNavegacoes()>0){
      for (int i=0;i<nedi.getQuantidadeNavegacoes();i++){
        Navegacao navegacaoAt=nedi.getNavegacaoAt(i);
        // Only the exact strings "1" and "0..1" count as single-valued. Something like "1..*" or
        // "0..5" takes the list branch.
        if (navegacaoAt.getMultiplicidade().equals("1")||(navegacaoAt.getMultiplicidade().equals("0..1"))){
          MetodoInterface mi=new MetodoInterface(nti);
          mi.setGerado(true);
          mi.setNome("get"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          mi.setTipoRetorno("I"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          mi.setSemanticaRetorno(navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance");
          mi.setAcao(GerenteArquitetura.ACAO_GETTER);
          nti.addMetodo(mi);
        }
        else {
          MetodoInterface mi=new MetodoInterface(nti);
          mi.setGerado(true);
          // The list getter joins the target's plural and the owner's name. For example, target
          // Conta with plural "Contas", seen from Cliente, gives getContasCliente returning
          // ListOf(IConta).
          mi.setNome("get"+navegacaoAt.getTipoNegocioNavegavel().getPlural()+nedi.getTipoNegocio().getNome());
          mi.setTipoRetorno("ListOf(I"+navegacaoAt.getTipoNegocioNavegavel().getNome()+")");
          mi.setSemanticaRetorno("ListOf("+navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance)");
          mi.setAcao(GerenteArquitetura.ACAO_GETTER);
          nti.addMetodo(mi);
        }
      }
    }
    // outros campos
    for (int i=0;i<nedi.getOutrosCampos().length;i++){
      // Other fields take their semantics straight from the field, not from a business type.
      CampoEstrutura estrutura=nedi.getOutrosCampos()[i];
      MetodoInterface mi=new MetodoInterface(nti);
      mi.setGerado(true);
      mi.setNome("get"+capitaliza(estrutura.getNome()));
      mi.setTipoRetorno(estrutura.getTipo());
      mi.setSemanticaRetorno(estrutura.getSemanticaCampo());
      mi.setAcao(GerenteArquitetura.ACAO_GETTER);
      nti.addMetodo(mi);
    }
  }

  /**
   * The finder returns the plain "List" type, has no action, and takes the attribute as its one
   * parameter. Example: attribute "nome" on Cliente gives a finder with parameter nome and
   * semantics "Cliente.nome".
   */
  private static void criaFindByAtributo(Atributo atributo,NoTipoNegocio negocio,NoTipoInterface nti){
    MetodoInterface mi=new MetodoInterface(nti);
    mi.setGerado(true);
    mi.setNome("find"+negocio.getNome()+"By"+capitaliza(atributo.getNome()));
    mi.setTipoRetorno("List");
    mi.setSemanticaRetorno("List_with_"+negocio.getNome()+"_instances");
    mi.setAcao(GerenteArquitetura.ACAO_NONE);
    mi.setParametroAcao("");

    Parametro parametro=new Parametro();
    parametro.setNome(atributo.getNome());
    parametro.setTipoParametro(atributo.getTipo());
    parametro.setSemanticaParametro(negocio.getNome()+"."+atributo.getNome());
    mi.addParametro(parametro);

    nti.addMetodo(mi);
  }

  /**
   * Parameterized attributes are skipped without notice, so they end up with a getter but no
   * setter. The action parameter uses the same "Type.attribute" text as the parameter's semantics.
   */
  private static void criaSetterAtributo(Atributo atributo,NoTipoNegocio negocio,NoTipoInterface nti){
    if (!atributo.isParametrizado()){
      // no parameters
      MetodoInterface mi=new MetodoInterface(nti);
      mi.setGerado(true);
      mi.setNome("set"+capitaliza(atributo.getNome()));
      mi.setTipoRetorno("Void");
      mi.setSemanticaRetorno("");
      mi.setAcao(GerenteArquitetura.ACAO_SETTER);
      mi.setParametroAcao(negocio.getNome()+"."+atributo.getNome());

      Parametro parametro=new Parametro();
      parametro.setNome(atributo.getNome());
      parametro.setTipoParametro(atributo.getTipo());
      parametro.setSemanticaParametro(negocio.getNome()+"."+atributo.getNome());
      mi.addParametro(parametro);

      nti.addMetodo(mi);
    }
  }

  /**
   * Attributes are handled as in criaGetters. Single-valued navigations get a connect setter. Any
   * other multiplicity gets an add/remove pair keyed by "Owner_Target". As with getters, the
   * navigation block reads the business type name without a null check.
   */
  private static void criaSetters(NoTipoInterface nti,NoEstruturaDadoInterface nedi){
    if (nedi.getTipoNegocio()!=null){
      Vector vector=new Vector();

      // inherited Class Attribute
      getAtributosHerdados(nedi.getTipoNegocio(),vector);
      for (int i=0;i<vector.size();i++){
        criaSetterAtributo((Atributo)vector.get(i),nedi.getTipoNegocio(),nti);
      }

      // own Attribute
      for (int i=0;i<nedi.getTipoNegocio().getAtributos().length;i++){
        criaSetterAtributo(nedi.getTipoNegocio().getAtributos()[i],nedi.getTipoNegocio(),nti);
      }

    }
    if (nedi.getQuantidadeNavegacoes()>0){
      Navegacao navegacaoAt;
      MetodoInterface mi;
      for (int i=0;i<nedi.getQuantidadeNavegacoes();i++){
        navegacaoAt=nedi.getNavegacaoAt(i);
        if (navegacaoAt.getMultiplicidade().equals("1")||(navegacaoAt.getMultiplicidade().equals("0..1"))){
          // exactly one, mandatory ("1") or optional ("0..1")
          mi=new MetodoInterface(nti);
          mi.setGerado(true);
          mi.setNome("set"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          mi.setTipoRetorno("Void");
          mi.setSemanticaRetorno("");
          mi.setAcao(GerenteArquitetura.ACAO_CONNECT);
          mi.setParametroAcao(nedi.getTipoNegocio().getNome()+"_"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          Parametro parametro=new Parametro();
          parametro.setNome("i"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametro.setTipoParametro("I"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametro.setSemanticaParametro(navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance");
          mi.addParametro(parametro);
          // Only "0..1" records that the instance may be null; "1" gets no description.
          if (navegacaoAt.getMultiplicidade().equals("0..1")){
            mi.setDescricao("The parameter i"+navegacaoAt.getTipoNegocioNavegavel().getNome()+" can be NULL.");
          }
          nti.addMetodo(mi);
        }
        else {
          mi=new MetodoInterface(nti);
          mi.setGerado(true);
          mi.setNome("add"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          mi.setTipoRetorno("Integer");
          mi.setSemanticaRetorno("");
          mi.setAcao(GerenteArquitetura.ACAO_CONNECT);
          // This connect action name joins the type names with "_", like the single-valued
          // connect and the remove, so connect and disconnect name the same relationship.
          mi.setParametroAcao(nedi.getTipoNegocio().getNome()+"_"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          Parametro parametro=new Parametro();
          parametro.setNome("i"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametro.setTipoParametro("I"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametro.setSemanticaParametro(navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance");
          mi.addParametro(parametro);
          // Any bound other than the literal "*" is copied into the description as written. For
          // example, "0..5" gives "Max. Capacity: 0..5".
          if (!navegacaoAt.getMultiplicidade().equals("*")){
            mi.setDescricao("Max. Capacity: "+navegacaoAt.getMultiplicidade());
          }
          nti.addMetodo(mi);

          // The remove method returns Boolean, while add returns Integer. Both carry the same
          // "Owner_Target" action parameter.
          MetodoInterface miRemove=new MetodoInterface(nti);
          miRemove.setGerado(true);
          miRemove.setNome("remove"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          miRemove.setTipoRetorno("Boolean");
          miRemove.setSemanticaRetorno("");
          miRemove.setAcao(GerenteArquitetura.ACAO_DISCONNECT);
          miRemove.setParametroAcao(nedi.getTipoNegocio().getNome()+"_"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          Parametro parametroRemove=new Parametro();
          parametroRemove.setNome("i"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametroRemove.setTipoParametro("I"+navegacaoAt.getTipoNegocioNavegavel().getNome());
          parametroRemove.setSemanticaParametro(navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance");
          miRemove.addParametro(parametroRemove);
          nti.addMetodo(miRemove);

        }
      }
    }
    // other fields
    for (int i=0;i<nedi.getOutrosCampos().length;i++){
      CampoEstrutura estrutura=nedi.getOutrosCampos()[i];
      MetodoInterface mi=new MetodoInterface(nti);
      mi.setGerado(true);
      mi.setNome("set"+capitaliza(estrutura.getNome()));
      mi.setTipoRetorno("Void");
      mi.setSemanticaRetorno("");
      mi.setAcao(GerenteArquitetura.ACAO_SETTER);
      // For other fields, the action parameter is the field's semantics string, not a
      // "Type.attribute" pair.
      mi.setParametroAcao(estrutura.getSemanticaCampo());
      Parametro parametro=new Parametro();
      parametro.setNome(estrutura.getNome());
      parametro.setTipoParametro(estrutura.getTipo());
      parametro.setSemanticaParametro(estrutura.getSemanticaCampo());
      mi.addParametro(parametro);
      nti.addMetodo(mi);
    }
  }

  /**
   * Finders are made only for attributes that are neither keys nor parameterized, inherited ones
   * first. Navigation finders sit inside the business-type null check, unlike in the getter and
   * setter builders.
   */
  private static void criaMetodosFindBy(NoTipoInterface nti,NoEstruturaDadoInterface nedi){
    if (nedi.getTipoNegocio()!=null){
      Vector vector=new Vector();

      // inherited Class Attribute
      getAtributosHerdados(nedi.getTipoNegocio(),vector);
      for (int i=0;i<vector.size();i++){
        Atributo atributo=(Atributo)vector.get(i);
        if (!atributo.isChave()&&!atributo.isParametrizado()){
          criaFindByAtributo(atributo,nedi.getTipoNegocio(),nti);
        }
      }

      // own Attribute
      for (int i=0;i<nedi.getTipoNegocio().getAtributos().length;i++){
        Atributo atributo=nedi.getTipoNegocio().getAtributos()[i];
        if (!atributo.isChave()&&!atributo.isParametrizado()){
          criaFindByAtributo(atributo,nedi.getTipoNegocio(),nti);
        }
      }

      if (nedi.getQuantidadeNavegacoes()>0){
        Navegacao navegacaoAt;
        MetodoInterface mi;
        for (int i=0;i<nedi.getQuantidadeNavegacoes();i++){
          navegacaoAt=nedi.getNavegacaoAt(i);
          // Only the exact string "*" is excluded. "0..*" or "1..*" still produce a finder, which
          // takes the navigated instance as its parameter.
          if (!navegacaoAt.getMultiplicidade().equals("*")){
            // no search for "*" navigations
            mi=new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("find"+nedi.getTipoNegocio().getNome()+"By"+navegacaoAt.getTipoNegocioNavegavel().getNome());
            mi.setTipoRetorno("List");
            mi.setSemanticaRetorno("List_with_"+nedi.getTipoNegocio().getNome()+"_instances");
            mi.setAcao(GerenteArquitetura.ACAO_NONE);
            mi.setParametroAcao("");
            Parametro parametro=new Parametro();
            parametro.setNome("i"+navegacaoAt.getTipoNegocioNavegavel().getNome());
            parametro.setTipoParametro("I"+navegacaoAt.getTipoNegocioNavegavel().getNome());
            parametro.setSemanticaParametro(navegacaoAt.getTipoNegocioNavegavel().getNome()+".instance");
            mi.addParametro(parametro);
            nti.addMetodo(mi);
          }
        }
      }
    }
  }

}
