package unnamed;

public class Country {

    @JsonName("country")
    private String country;

    @JsonName("servers")
    private int servers;

    /**
     * Only the name is set here. servers keeps 0 unless filled by JSON mapping.
     */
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
