// Stand-in for Bf.mvibY, an obfuscated class of an outside library that no registry serves: its
// a() is called where the app would show an ad, and here does nothing.
package Bf;

public class mvibY {
    public static void a() {
    }
}
