// Stand-in for Kotlin's kotlin.text.StringsKt: the empty-name check of TimeRoomDatabase.getInstance.
package text;

public final class StringsKt {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
