/*
 * Serializable type with no fields, holding only an empty nested JSON class.
 */
package entity.Property;

import java.io.Serializable;

public class PropertyExtrasPurchasable implements Serializable {

    private static final long serialVersionUID = 1L;


    public class JSON implements Serializable {

        private static final long serialVersionUID = 1L;

    }

}
