/*
 * Holds a university name with a getter, but nothing in this class assigns it.
 */
package entity.Property;

import java.io.Serializable;

public class University implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }


}
