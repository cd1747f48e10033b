/*
 * Gson-deserializable holder for a user's credit amount, which arrives already formatted as a
 * string under "credit_amount_format".
 */
package entity.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Credit implements Serializable {

    private static final long serialVersionUID = 1l;

    @SerializedName(value = "credit_amount_format")
    private String amountFormat;

    public String getAmountFormat() {
        return amountFormat;
    }
}
