// Stand-in for an unidentified library interface that the MultiCallback copy implements (library internal).
package unnamed;

public interface PairFunction {
}
