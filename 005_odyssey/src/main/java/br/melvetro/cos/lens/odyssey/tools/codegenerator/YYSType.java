package br.melvetro.cos.lens.odyssey.tools.codegenerator;

/**
 * Base for parser values; each subclass defines how assign copies one into another.
 */
abstract class YYSType {
  // atribui um YYSType a outro
  abstract void assign(YYSType valor);
}
