package legacy;

/**
 * Base of the legacy facade; it carries no members of its own.
 */
public class LegacyFacadeBase {
}
