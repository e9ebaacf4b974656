package shared;

/**
 * Gives the title of the section a list position falls in.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
