package types.model;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    private static final Ma.a_2 variances = Ma.b_2.a(values());
    private final String label;

    Variance(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
