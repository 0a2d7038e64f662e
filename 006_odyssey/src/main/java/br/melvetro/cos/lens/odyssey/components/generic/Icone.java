/*
 * Maps named constants to classpath resource paths for the GIF and JPEG images the UI shows, and
 * loads those images on request. Each constant is a relative path under an icones/ folder, and the
 * subfolder groups them by model or screen. Callers take the shared object from getInstancia and
 * pass a path to getIcone or getImagem. getImagem resolves the path through the current thread's
 * context class loader and hands the resulting URL to the default AWT toolkit, and getIcone wraps
 * that image in an ImageIcon. Apart from the lazily created instance the class keeps no state, so
 * the path string passed in is all that decides which file is loaded.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The object carries no fields of its own, so getIcone and getImagem behave the same for a given
 * path whoever calls them; the constants can be used without an instance.
 */
public class Icone {

  /**
   * No path here starts with a slash, because ClassLoader.getResource resolves names from the
   * classpath root and a name starting with '/' is not found that way. When the images are read
   * from a jar, the folder and file name must match the packaged resource exactly, letter case
   * included.
   */
  public static final String LOGOTIPO = "icones/genericos/odyssey.gif"; 
  public static final String MODELO = "icones/genericos/modelo.gif"; 
  public static final String DOMAIN = "icones/genericos/domain.gif"; 
  public static final String APPLICATION = "icones/genericos/application.gif"; 
  public static final String COMPONENTES = "icones/genericos/componentes.gif"; 
  /**
   * The constant name and the file name often differ, as with SAIR and fechar.gif here or PROCURAR
   * and find.gif below, so search by the path string, not by the constant, when locating or
   * replacing an image.
   */
  public static final String SAIR = "icones/genericos/fechar.gif"; 
  public static final String SALVAR = "icones/genericos/salvar.gif";
  public static final String ABRIR = "icones/genericos/abrir.gif";
  public static final String IMPRIMIR = "icones/genericos/impressao.gif";
  public static final String CONFIG_PAGINA = "icones/genericos/config_pagina.gif";
  public static final String PROCURAR = "icones/genericos/find.gif";
  public static final String EXCLUIR = "icones/genericos/remover.gif";
  public static final String EDITAR = "icones/genericos/edicao.gif";
  public static final String PROPRIEDADES = "icones/genericos/propriedades.gif";
  public static final String GRADE = "icones/genericos/grade.gif";

  /**
   * Sits in the shared genericos folder like the entries above, so it resolves the same way
   * whatever model is open.
   */
  public static final String PACOTE = "icones/genericos/pacote.gif";

  public static final String TEXTO_DESCRITIVO = "icones/genericos/texto_descritivo.gif";
  /**
   * Several folders each hold a file named link.gif (genericos, estados, sequencia, features,
   * framedoc). Only the folder part tells these constants apart, so a moved file must keep its
   * folder or the lookup returns a different picture.
   */
  public static final String LIG_COMUNICACAO = "icones/genericos/link.gif";
  public static final String LIG_HERANCA = "icones/genericos/heranca.gif";
  public static final String LIG_DEPENDENCIA = "icones/genericos/dependencia.gif";
  /**
   * This is the only path in the class with an upper-case .GIF extension. Inside a jar the
   * resource name is matched exactly, so renaming the file to lower case would require changing
   * this string as well.
   */
  public static final String LIG_MUTUALLYINCLUDES = "icones/genericos/mutuallyIncludesGomma.GIF";
  public static final String LIG_DEPENDENCIA_INTERFACE = "icones/genericos/dependencia_interface.gif";
  public static final String PONTO_QUEBRA = "icones/genericos/breakpoint.gif";
  public static final String MARCADOR = "icones/genericos/marcador.gif";
  public static final String HOME = "icones/genericos/home.gif";
  public static final String BACKWARD = "icones/genericos/backward.gif";
  public static final String MAPA = "icones/genericos/map.gif";
  public static final String FORWARD = "icones/genericos/forward.gif";

  /**
   * The constants from here to MOVIE point at distinct files in the same genericos folder, so each
   * one can be replaced on its own.
   */
  public static final String UML = "icones/genericos/uml.gif";
  public static final String INFRAESTRUTURA = "icones/genericos/plano.gif";
  /**
   * Points to the same mensagem.gif as CLIPBOARD_DIAGRAM, so replacing that file changes both
   * icons at once.
   */
  public static final String LOCKED = "icones/genericos/mensagem.gif";
  public static final String WIZARD = "icones/genericos/gears.gif";
  public static final String PLAY = "icones/genericos/play.gif";
  public static final String PAUSE = "icones/genericos/pause.gif";
  
  /**
   * Loaded like any other entry; nothing in getImagem treats this path differently from the
   * toolbar images.
   */
  public static final String MOVIE = "icones/genericos/movie.gif";
  
  /**
   * RELOAD, IMPORT and EXPORT each name their own file, while the diagram constants after them
   * reuse some of these files.
   */
  public static final String RELOAD = "icones/genericos/reload.gif";
  public static final String IMPORT = "icones/genericos/import.gif";
  public static final String EXPORT = "icones/genericos/export.gif";
  /**
   * This file is used only by this constant, unlike the two diagram constants that follow it.
   */
  public static final String RENAME_DIAGRAM = "icones/genericos/rename_diagram.gif";
  /**
   * Same string as EXPORT, so both constants load one image; giving the diagram action its own
   * picture means changing this path, not the file.
   */
  public static final String EXPORT_DIAGRAM = "icones/genericos/export.gif";
  /**
   * Shares mensagem.gif with LOCKED, as noted there.
   */
  public static final String CLIPBOARD_DIAGRAM = "icones/genericos/mensagem.gif";

  // Icone para as janelas de warning 
  public static final String WARNING = "icones/genericos/warning.gif";
  
  // Icone para as FEX
  public static final String FEX = "icones/genericos/fex.gif";
  /**
   * Unlike FEX, this path is under icones/features, next to the CZARNECKI and GOMAA mapping
   * images. Only the string decides the folder, not where the constant is declared.
   */
  public static final String FEX2 = "icones/features/mapOdys.gif";
  
  // Icone para as UbiFEX
  public static final String UBIFEX = "icones/genericos/ubifex.gif";

  // Icones de mapeamentos 
  public static final String CZARNECKI = "icones/features/mapCzar.gif";
  /**
   * Both mapping images live in the features folder, so they are found from the same classpath
   * root as the feature-model icons below.
   */
  public static final String GOMAA = "icones/features/mapGomaa.gif";
  
  
  /**
   * Lives in genericos even though it is declared after the features-folder mapping images.
   */
  public static final String BARCO_ODYSSEY = "icones/genericos/barco.gif";
  
  /* CLASSE */
  public static final String MODELO_CLASSE = "icones/classe/modelo_classe.gif";
  /**
   * The class-model paths all point into icones/classe, so this group resolves independently of
   * the genericos files.
   */
  public static final String DIAGRAMA_CLASSE = "icones/classe/diagrama_classe.gif";
  public static final String CLASSE = "icones/classe/classe.gif";
  public static final String INTERFACE = "icones/classe/interface.gif";
  public static final String ATRIBUTO = "icones/classe/atributo.gif";
  public static final String OPERACAO = "icones/classe/operacao.gif"; 
  public static final String LIG_ASSOCIACAO = "icones/classe/associacao.gif";
  public static final String LIG_IMPLEMENTACAO = "icones/classe/implementacao.gif";
  public static final String LIG_AGREGACAO = "icones/classe/agregacao.gif";
  public static final String LIG_COMPOSICAO = "icones/classe/composicao.gif";

  /* DIAGRAMA CONTEXTO */
  public static final String MODELO_CONTEXTO = "icones/contexto/modelo_contexto.gif";
  /**
   * Compare CONTEXT further down, which names a JPEG in icones/imagens and is a different image.
   */
  public static final String DIAGRAMA_CONTEXTO = "icones/contexto/diagrama_contexto.gif";
  public static final String CONTEXTO = "icones/contexto/contexto.gif";
  
  /* DIAGRAMA USE CASE */
  public static final String MODELO_USECASE = "icones/usecase/modelo_usecase.gif";
  /**
   * Use-case entries all sit in icones/usecase. ATOR, CENARIO and the two link types each have
   * their own file.
   */
  public static final String DIAGRAMA_USECASE = "icones/usecase/diagrama_usecase.gif";
  public static final String USECASE = "icones/usecase/usecase.gif";
  public static final String ATOR = "icones/usecase/ator.gif";
  public static final String CENARIO = "icones/usecase/cenario.gif";
  public static final String LIG_USES = "icones/usecase/uses.gif";
  public static final String LIG_EXTENDS = "icones/usecase/extends.gif";
  
  /* DIAGRAMA ESTADOS */
  public static final String DIAGRAMA_ESTADO = "icones/estados/diagrama_estados.gif";
  /**
   * The state-diagram images live in icones/estados, and LIG_TRANSICAO there is one of the several
   * link.gif files.
   */
  public static final String ESTADO = "icones/estados/estado.gif";
  public static final String ESTADO_INICIAL = "icones/estados/estado_inicial.gif";
  public static final String ESTADO_FINAL = "icones/estados/estado_final.gif";
  public static final String ESTADO_FORK = "icones/estados/fork.gif";
  public static final String ESTADO_JOIN = "icones/estados/join.gif";
  public static final String LIG_TRANSICAO = "icones/estados/link.gif";

    
  /* DIAGRAMA SEQUENCIA */
  public static final String DIAGRAMA_SEQUENCIA = "icones/sequencia/diagrama_sequencia.gif";
  /**
   * OBJETO and LIG_MENSAGEM are the only two sequence-diagram element images; LIG_MENSAGEM is the
   * link.gif of the sequencia folder.
   */
  public static final String OBJETO = "icones/sequencia/objeto.gif";
  public static final String LIG_MENSAGEM = "icones/sequencia/link.gif";
  
  /* DIAGRAMA FEATURE */
  public static final String MODELO_FEATURES = "icones/features/modelo_features.gif";
  /**
   * Feature-model paths start here. All of them point into icones/features.
   */
  public static final String DIAGRAMA_FEATURES = "icones/features/diagrama_features.gif";
  public static final String DIAGRAMA_FEATURES_CONCEITUAL = "icones/features/diagrama_features_conceitual.gif";
  public static final String DIAGRAMA_FEATURES_FUNCIONAL = "icones/features/diagrama_features_funcional.gif";	
  /**
   * Same file as DIAGRAMA_FEATURES, so these two constants show one image while the other diagram
   * kinds each have their own file.
   */
  public static final String DIAGRAMA_FEATURES_CAPACIDADE = "icones/features/diagrama_features.gif";
  public static final String DIAGRAMA_FEATURES_AMBIENTE_OPERACIONAL = "icones/features/diagrama_features_ambiente_operacional.gif";	
  public static final String DIAGRAMA_FEATURES_TECNOLOGIA_DOMINIO = "icones/features/diagrama_features_tecnologia_dominio.gif";	
  public static final String DIAGRAMA_FEATURES_TECNICA_IMPLEMENTACIONAL = "icones/features/diagrama_features_tecnica_implementacional.gif";
  public static final String DIAGRAMA_FEATURES_CONTEXTO = "icones/features/diagrama_features_contexto.gif";	
  public static final String FEATURE_CONCEITUAL = "icones/features/feature_conceitual.gif";
  public static final String FEATURE_FUNCIONAL = "icones/features/feature_funcional.gif";
  public static final String FEATURE_ENTIDADE = "icones/features/feature_entidade.gif";
  public static final String FEATURE_EXTERNA = "icones/features/feature_externa.gif";
  public static final String FEATURE_CONTEXTO = "icones/features/feature_contexto.gif";
  public static final String FEATURE_ENTIDADECONTEXTO = "icones/features/feature_entidadecontexto.gif";
  public static final String FEATURE_AMBIENTE_OPERACIONAL = "icones/features/feature_ambiente_operacional.gif";	
  public static final String FEATURE_TECNOLOGIA_DOMINIO = "icones/features/feature_tecnologia_dominio.gif";	
  public static final String FEATURE_TECNICA_IMPLEMENTACIONAL = "icones/features/feature_tecnica_implementacional.gif";	
  public static final String RESTRICAO = "icones/features/restricao.gif";
  public static final String INDEFINIDA = "icones/features/indefinida.gif";
  public static final String ORGANIZACIONAL = "icones/features/organizational.gif";
  /**
   * Not the same image as LIG_COMUNICACAO above: that one is genericos/link.gif, this one is
   * features/link.gif.
   */
  public static final String LIG_COMMUNICATION = "icones/features/link.gif";
  public static final String LIG_IMPLEMENTED = "icones/features/implement.gif";
  public static final String LIG_ALTERNATIVE = "icones/features/alternative.gif";
  
  /**
   * The four CZARNECKI-suffixed constants and the six GOMAA-suffixed ones below are separate image
   * sets in the same features folder, distinguished only by file name.
   */
  public static final String FEATURE_ROOT_CZARNECKI = "icones/features/root.gif";
  public static final String FEATURE_GROUPED_CZARNECKI =  "icones/features/groupedFeature.gif";
  public static final String FEATURE_SOLITARY_CZARNECKI =  "icones/features/solitaryFeature.gif";
  public static final String FEATURE_GROUP_CZARNECKI =  "icones/features/groupFeature.gif";
  
  /**
   * Each GOMAA-suffixed entry names a different file; opcionalGomaa and parametrizadaGomaa use
   * Portuguese file names even though the constants are English.
   */
  public static final String FEATURE_COMMON_GOMAA = "icones/features/comumGomaa.gif";
  public static final String FEATURE_OPTIONAL_GOMAA = "icones/features/opcionalGomaa.gif";
  public static final String FEATURE_GROUP_GOMAA = "icones/features/groupGomaa.gif";
  public static final String FEATURE_ALTERNATIVE_GOMAA = "icones/features/alternativeGomaa.gif";
  public static final String FEATURE_DEFAULT_GOMAA = "icones/features/defaultGomaa.gif";
  public static final String FEATURE_PARAMETERIZED_GOMAA = "icones/features/parametrizadaGomaa.gif";
  
  /* REGRAS DE COMPOSIÇÃO */
  public static final String MODELO_COMPOSITION_RULES = "icones/features/modelo_compositon_rule.gif";
  /**
   * The RULES_ICON pair uses requires.gif and excludes.gif, while REQUIRES_RULES and
   * EXCLUDES_RULES below use the separate *_composition.gif files, so these four constants map to
   * four images.
   */
  public static final String INCLUSIVE_RULES_ICON = "icones/features/requires.gif";
  public static final String EXCLUSIVE_RULES_ICON = "icones/features/excludes.gif";
  public static final String REQUIRES_RULES = "icones/features/require_composition.gif";
  public static final String EXCLUDES_RULES = "icones/features/exclude_composition.gif";
  
  
  /* DIAGRAMA DE PROCESSO */
  public static final String MODELO_PROCESSO = "icones/processo/modelo_processo.gif";
  /**
   * Process-model images are read from icones/processo, with INICIO_PROCESSO and FIM_PROCESSO
   * mapping to inicio.gif and fim.gif.
   */
  public static final String PROCESSO = "icones/processo/processo.gif";
  public static final String INICIO_PROCESSO = "icones/processo/inicio.gif";
  public static final String SINCRONISMO = "icones/processo/sincronismo.gif";
  public static final String DECISAO = "icones/processo/decisao.gif";
  public static final String FIM_PROCESSO = "icones/processo/fim.gif";
  public static final String LIG_FLUXO = "icones/processo/fluxo.gif"; 
  public static final String FERRAMENTA = "icones/processo/ferramenta.gif";
  public static final String ARTEFATO = "icones/processo/artefato.gif";
  public static final String PAPEL = "icones/processo/papel.gif";
  
  // Icones do modelo de usuario
  public static final String MODELO_USUARIO = "icones/usuario/modelo_usuario.gif";
  /**
   * Both user-model entries sit in icones/usuario beside MODELO_USUARIO.
   */
  public static final String USUARIO = "icones/usuario/usuario.gif";
  public static final String GRUPO = "icones/usuario/grupo.gif";
  
  /**
   * The images from here on are JPEG files in icones/imagens. getIcone and getImagem load them the
   * same way as the GIFs, since the AWT toolkit decodes both formats.
   */
  public static final String SPLASH = "icones/imagens/splash.jpg"; 
  public static final String ADICIONAL = "icones/imagens/adicional.jpg";
  public static final String BANDEIRA = "icones/imagens/bandeira.jpg";
  public static final String CHEGADA = "icones/imagens/chegada.jpg";
  public static final String COMPUTADOR = "icones/imagens/computador.jpg";
  public static final String DADOS = "icones/imagens/dados.jpg";
  public static final String CONSTRUCAO = "icones/imagens/construcao.jpg";
  public static final String ENTIDADE = "icones/imagens/entidade.jpg";
  public static final String ERRO = "icones/imagens/erro.jpg";
  public static final String EXTERNA = "icones/imagens/externa.jpg";

  /**
   * These three file names are in English while the constants are Portuguese, so look up the
   * string when searching for the file.
   */
  public static final String AMBIENTE_OPERACIONAL = "icones/imagens/operation_environment.jpg";
  public static final String TECNOLOGIA_DOMINIO = "icones/imagens/domain_technology.jpg";
  public static final String TECNICA_IMPLEMENTACIONAL = "icones/imagens/implementation_technique.jpg";
  /**
   * Not the same image as CONTEXTO, which is a GIF in icones/contexto; this one is globe.jpg under
   * icones/imagens.
   */
  public static final String CONTEXT = "icones/imagens/globe.jpg"; 
  
  /**
   * Like the other JPEG entries, these are loaded by the same getImagem call.
   */
  public static final String JUNCAO = "icones/imagens/juncao.jpg";
  public static final String ODYSSEY = "icones/imagens/odyssey.jpg";
  public static final String RELOGIO = "icones/imagens/relogio.jpg";
  
  // Icones do Frame Documentação
  public static final String BOLD = "icones/framedoc/bold.gif";
  /**
   * The documentation-frame images are read from icones/framedoc. IDENT and UN_IDENT map to
   * ident.gif and unident.gif, and LINK is the link.gif of that folder.
   */
  public static final String BR = "icones/framedoc/br.gif";
  public static final String CENTER_JUST = "icones/framedoc/centerjust.gif";
  public static final String LEFT_JUST = "icones/framedoc/leftjust.gif";
  public static final String RIGHT_JUST = "icones/framedoc/rightjust.gif";
  public static final String IDENT = "icones/framedoc/ident.gif";
  public static final String UN_IDENT = "icones/framedoc/unident.gif";
  public static final String COLOR = "icones/framedoc/color.gif";
  public static final String FONT_DOWN = "icones/framedoc/fontdown.gif";
  public static final String FONT_UP = "icones/framedoc/fontup.gif";
  public static final String IMAGE = "icones/framedoc/image.gif";
  public static final String ITALIC = "icones/framedoc/italic.gif";
  public static final String UNDERLINE = "icones/framedoc/underline.gif";
  public static final String LINK = "icones/framedoc/link.gif";
  public static final String ITENS = "icones/framedoc/itens.gif";
  public static final String NUMBITENS = "icones/framedoc/numbitens.gif";
  
  //Icones de Pattern
  public static final String MODELO_PATTERNS = "icones/patterns/modelo_patterns.gif";
  /**
   * ANTIPATTERN below maps to blob.gif, not to a file named after the constant.
   */
  public static final String PATTERN = "icones/patterns/pattern.gif";
  public static final String HEURISTICA = "icones/patterns/heuristica.gif";
  public static final String ANTIPATTERN = "icones/patterns/blob.gif";
  
  // Icones para a etapa modelagem negocio
  public static final String MODELO_NEGOCIO = "icones/business/modelo_negocio.gif";
  /**
   * TIPO_NEGOCIO and the other business-model entries all point into icones/business.
   */
  public static final String TIPO_NEGOCIO = "icones/business/tipo_negocio.gif";
  
  /**
   * The status variants that follow each have their own file, so the same business type can be
   * drawn with a different image per state by choosing the constant.
   */
  public static final String DIAGRAMA_TIPO_NEGOCIO = "icones/business/diagrama_tipo_negocio.gif";
  public static final String TIPO_NEGOCIO_CANDIDATO_FORTE = "icones/business/tipo_negocio_candidato_forte.gif";
  public static final String TIPO_NEGOCIO_CANDIDATO_FRACO = "icones/business/tipo_negocio_candidato_fraco.gif";
  public static final String TIPO_NEGOCIO_RETIRADO = "icones/business/tipo_negocio_retirado.gif";
  public static final String TIPO_NEGOCIO_CANDIDATO_INCLUIDO = "icones/business/tipo_negocio_candidato_incluido.gif";
  public static final String ELEMENTO_TRANSFERIDO = "icones/business/elemento_transferido.gif";
  public static final String GRUPO_HERANCA = "icones/business/grupo_heranca.gif";
  public static final String GRUPO_HERANCA_RETIRADO = "icones/business/grupo_heranca_retirado.gif";
  public static final String GRUPO_HERANCA_INCLUIDO = "icones/business/grupo_heranca_incluido.gif";
  
  // Icones para a etapa modelagem de componentes
  public static final String IMPLEMENTACAO_COMPONENTE = "icones/componente/implementacao_componente.gif";
  /**
   * Component-model paths all point into icones/componente. COMPONENTE_ICONE at the end maps to
   * component_icon.gif.
   */
  public static final String MODELO_COMPONENTE = "icones/componente/modelo_componente.gif";
  public static final String MODELO_CONCEITUAL_COMPONENTE = "icones/componente/modelo_conceitual_componente.gif";
  public static final String MODELO_LOGICO_COMPONENTE = "icones/componente/modelo_logico_componente.gif";
  public static final String MODELO_INTERFACES_COMPONENTE = "icones/componente/modelo_interfaces_componente.gif";
  public static final String MODELO_PORTAS_COMPONENTE = "icones/componente/modelo_portas_componente.gif";
  public static final String COMPONENTE_CONCEITUAL = "icones/componente/componente_conceitual.gif";
  public static final String COMPONENTE_CONCEITUAL_PROCESSO = "icones/componente/componente_conceitual_processo.gif";
  public static final String COMPONENTE_CONCEITUAL_GERENTE_ENTIDADE = "icones/componente/componente_conceitual_gerente_entidade.gif";
  public static final String COMPONENTE_LOGICO = "icones/componente/componente_logico.gif";
  public static final String COMPONENTE_UTILITARIO = "icones/componente/componente_utilitario.gif";
  public static final String TIPO_INTERFACE = "icones/componente/tipo_interface.gif";
  public static final String TIPO_PORTA = "icones/componente/tipo_porta.gif";
  public static final String ESTRUTURA_DADO_INTERFACE = "icones/componente/estrutura_dado_interface.gif";
  public static final String DIAGRAMA_COMPONENTES_CONCEITUAIS = "icones/componente/diagrama_componentes_conceituais.gif";
  public static final String DIAGRAMA_COMPONENTES_LOGICOS = "icones/componente/diagrama_componentes_logicos.gif";
  public static final String COMPONENTE_ICONE = "icones/componente/component_icon.gif";

  // Icones do Integration Model
  public static final String INTEGRATION_MODEL = "icones/integration/integrationModel.gif";
  /**
   * The module images are read from icones/integration, one per module kind, with UNKNOWN_MODULE
   * as a separate file.
   */
  public static final String KERNEL_MODULE = "icones/integration/kernelModule.gif";
  public static final String PLUGIN_MODULE = "icones/integration/pluginModule.gif";
  public static final String LIBRARY_MODULE = "icones/integration/libraryModule.gif";
  public static final String UNKNOWN_MODULE = "icones/integration/unknownModule.gif";
  
  
  
  /**
   * Null until the first getInstancia call; after that it holds the one object handed to every
   * caller.
   */
  private static Icone instancia;
  
  /**
   * Private, so getInstancia is the only way to obtain an instance.
   */
  private Icone() {
  }
  
  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static Icone getInstancia() {
  	if (instancia == null)
  		instancia = new Icone();
  	return instancia;
  }

  /**
   * Example: getIcone(Icone.SALVAR) passes "icones/genericos/salvar.gif" to getImagem, which turns
   * it into a classpath URL and a toolkit Image. The ImageIcon constructor then waits for that
   * image to load, so the icon reports its real width and height. A new ImageIcon is built on
   * every call.
   */
  public Icon getIcone(String caminho) {
    return new ImageIcon(getImagem(caminho));
  }

  public Image getImagem(String caminho) {
    // The thread's context class loader is used rather than this class's own loader, so the lookup
    // covers whatever classpath that thread was given.
    ClassLoader currentLoader = Thread.currentThread().getContextClassLoader();
    // Toolkit.getImage returns without decoding the file; pixels are loaded later, when the image
    // is drawn or waited on. The toolkit may also return the same cached Image each time one URL
    // is requested.
    return Toolkit.getDefaultToolkit().getImage(currentLoader.getResource(caminho));
  }
  
}
