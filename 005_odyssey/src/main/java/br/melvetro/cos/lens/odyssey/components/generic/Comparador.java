package br.melvetro.cos.lens.odyssey.components.generic;

import java.io.Serializable;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Comparador de objetos quaisquer, usado nas árvores ordenadas (TreeMap) do
 * Odyssey. Objetos comparáveis da mesma classe (String, Integer, ...) são
 * comparados pelo seu valor, de modo que chaves iguais são o mesmo item;
 * objetos de classes diferentes são ordenados pelo nome da classe, e os
 * demais objetos da mesma classe pela sua identidade, de forma que dois
 * objetos distintos nunca são considerados iguais.
 */
public class Comparador implements Comparator, Serializable {

    /**
     * Numeração dos objetos distintos que têm o mesmo código de identidade,
     * usada apenas para desempatar esses raros casos.
     */
    private transient Map desempate;

    /**
     * Compara dois objetos.
     * @param primeiro primeiro objeto (pode ser nulo)
     * @param segundo segundo objeto (pode ser nulo)
     * @return negativo, zero ou positivo, conforme o primeiro venha antes, seja
     * igual ou venha depois do segundo
     */
    public int compare(Object primeiro, Object segundo) {
        // The same reference gives 0, and this covers the case where both are null.
        if (primeiro == segundo)
            return 0;
        // O nulo vem antes de qualquer objeto
        if (primeiro == null)
            return -1;
        if (segundo == null)
            return 1;

        Class classe = primeiro.getClass();
        // Objects of different classes are ordered by class name. Two classes with the same name
        // from different class loaders get past this check as different classes, so they reach the
        // compareTo or identity comparison below.
        if (classe != segundo.getClass())
            return classe.getName().compareTo(segundo.getClass().getName());

        // Comparable objects of the same class use their own compareTo, so equal values count as
        // one TreeMap key.
        if (primeiro instanceof Comparable)
            return ((Comparable) primeiro).compareTo(segundo);

        // Objetos sem ordem natural: ordem pela identidade
        int codigoPrimeiro = System.identityHashCode(primeiro);
        int codigoSegundo = System.identityHashCode(segundo);
        // The codes are compared directly rather than subtracted, because subtracting codes of
        // opposite sign can overflow.
        if (codigoPrimeiro != codigoSegundo)
            return codigoPrimeiro < codigoSegundo ? -1 : 1;
        // Distinct objects can share an identity code, so the tie is broken here; without it two
        // distinct objects would compare as 0.
        return desempata(primeiro, segundo);
    }

    /**
     * Ordena dois objetos distintos com o mesmo código de identidade pela
     * ordem em que foram vistos pela primeira vez.
     */
    private synchronized int desempata(Object primeiro, Object segundo) {
        // The map is created lazily because the field is transient. After deserialization it is
        // null, and the numbering starts over.
        if (desempate == null)
            desempate = new IdentityHashMap();
        return Integer.compare(numero(primeiro), numero(segundo));
    }

    private int numero(Object objeto) {
        Integer numero = (Integer) desempate.get(objeto);
        if (numero == null) {
            // Objects are numbered in the order they are first seen: 0, 1, 2 and so on. The map
            // holds strong references, so tied objects stay alive as long as this comparator does.
            numero = Integer.valueOf(desempate.size());
            desempate.put(objeto, numero);
        }
        return numero.intValue();
    }
}
