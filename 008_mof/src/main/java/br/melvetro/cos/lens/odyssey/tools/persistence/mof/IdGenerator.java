/*
 * Produces string ids from the current millisecond time, busy-waiting until the clock differs from
 * the last issued value so back-to-back calls return different ids.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mof;

public class IdGenerator {

    private static long lastGeneratedId = 0;

    private IdGenerator() {

        lastGeneratedId = System.currentTimeMillis();
    }

    public static String getId() {

        long id;
        do {
            id = System.currentTimeMillis();
        } while(id == lastGeneratedId);
        lastGeneratedId = id;
        return String.valueOf(id);
    }
}
