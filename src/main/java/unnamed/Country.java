/*
 * Gson-mapped country name with a server count; the constructor sets only the name, so servers
 * stays 0 unless Gson fills it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("country")
    private String country;

    @SerializedName("servers")
    private int servers;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return this.country;
    }

    @Override
    public String toString() {
        return "Country{" +
                "country='" + country + '\'' +
                ", servers=" + servers +
                '}';
    }
}
