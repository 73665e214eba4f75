// Stand-in for a Firebase handler whose kind selects what it does.
package handlers;

public final class TypedHandler {
    public final int kind;

    public TypedHandler(int kind) {
        this.kind = kind;
    }
}
