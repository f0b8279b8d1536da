package up;

/**
 * Display style of an upgrade item (ItemInfo.style); it carries no fields of its own yet.
 */
public class StyleInfo {
}
