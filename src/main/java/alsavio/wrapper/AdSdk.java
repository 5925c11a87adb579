/*
 * Empty abstract base class that f.a_2 extends; it declares no members.
 */
package alsavio.wrapper;

public abstract class AdSdk {
}
