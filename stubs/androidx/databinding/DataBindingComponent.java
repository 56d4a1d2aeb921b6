// Stand-in for androidx.databinding's runtime, served only as 9.0.0, which needs a newer lifecycle than this build: the members this app calls.
package androidx.databinding;

/** Binding adapters' owner; this app declares none. */
public interface DataBindingComponent {
}
