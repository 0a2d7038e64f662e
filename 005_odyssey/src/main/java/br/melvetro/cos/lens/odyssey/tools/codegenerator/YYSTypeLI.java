/*
 * Carries one semantic value as five fields, only some of which may be set; assign copies all five
 * from another instance.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

public class YYSTypeLI extends YYSType {

  Integer valorInteiro;
  Float valorReal;
  String valorString;
  String identificador;
  String resultado;

  /**
   * Casts its argument to YYSTypeLI, so any other YYSType subclass throws ClassCastException; only
   * the references are copied.
   */
  public void assign(YYSType type) {
    valorInteiro = ((YYSTypeLI)type).valorInteiro;
    valorReal = ((YYSTypeLI)type).valorReal;
    valorString = ((YYSTypeLI)type).valorString;
    identificador = ((YYSTypeLI)type).identificador;
    resultado = ((YYSTypeLI)type).resultado;
  }
}
