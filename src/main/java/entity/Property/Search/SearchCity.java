package entity.Property.Search;

/**
 * A suggestion request: the typed term and an optional filter.
 */
public class SearchCity {

    /**
     * Both fields start null and have no defaults.
     */
    private String term;
    private String filter;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
