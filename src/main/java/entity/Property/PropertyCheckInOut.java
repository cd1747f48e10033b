/*
 * Serializable type with no data and a package-private constructor, so only this package can
 * create it.
 */
package entity.Property;

import java.io.Serializable;

public class PropertyCheckInOut implements Serializable{

    private static final long serialVersionUID = 1L;

    public class JSON implements Serializable{

        private static final long serialVersionUID = 1L;

    }

    PropertyCheckInOut(){

    }

}
