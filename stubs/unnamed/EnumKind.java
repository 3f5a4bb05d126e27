// Stand-in for the unidentified library enum whose javac switch map EnumOrdinalMap holds (library internal).
package unnamed;

public enum EnumKind {
    FIRST,
    SECOND,
    THIRD
}
