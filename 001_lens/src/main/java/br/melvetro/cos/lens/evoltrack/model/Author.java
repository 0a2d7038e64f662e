/*
 * Interns authors by name: getAuthor returns the one instance stored for a name, and creates and
 * registers it on the first request. Two calls with the same name therefore yield the same object.
 */
package br.melvetro.cos.lens.evoltrack.model;

import java.util.Collection;
import java.util.HashMap;

/**
 * Keeps a single shared instance per author name.
 */
public class Author {
    private String name = null;
    static private HashMap<String, Author> list;
    
    private Author(String name) {
        this.name = name;
    }
    public static Author getAuthor(String name) {           
        // The shared map is created on the first lookup and then lives for all later calls.
        if(list == null) list = new HashMap<String, Author>();
        
        if(list.containsKey(name)) {
            return list.get(name);
        }
        else {
            Author author = new Author(name);
            list.put(name, author);
            return author;
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public Collection<Author> getAllAuthors() {
        return list.values();
    }
}
