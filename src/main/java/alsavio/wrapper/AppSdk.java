/*
 * Empty abstract base class that f.b_2 extends; it declares no members.
 */
package alsavio.wrapper;

public abstract class AppSdk {
}
