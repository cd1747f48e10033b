/*
 * Wraps facility names from a parsed JSON list into Facility objects; factoryList is the only way
 * to build them, since the constructor and setter are private.
 */
package entity.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity that contains a facility name.
 */
public class Facility implements Serializable {

    private static final long serialVersionUID = 1L;

    public class JSON implements Serializable {

        private static final long serialVersionUID = 1L;

    }

    private String name;

    private Facility() {
    }

    public String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }


    /**
     * Casts the input to a list of strings and wraps each name in order; a null or non-list input
     * makes the catch return an empty list, and a non-string element returns the entries built
     * before it.
     */
    public static List<Facility> factoryList(Object json) {
        List<Facility> list = new ArrayList<>();
        try {
            ArrayList<String> names = (ArrayList<String>) json;

            for (int i = 0; i < names.size(); i++) {
                Facility entry = new Facility();
                entry.setName(names.get(i));
                list.add(entry);
            }


        } catch (Exception e) {

        }

        return list;
    }

}
