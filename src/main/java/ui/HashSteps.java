package ui;

public final class HashSteps {
    private HashSteps() {
    }

    public static int mixBoolean(int acc, int m, boolean value) {
        return (acc + Boolean.hashCode(value)) * m;
    }
}
