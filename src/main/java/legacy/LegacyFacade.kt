/*
 * Adds nothing of its own; all behavior comes from LegacyFacadeBase.
 */
package legacy

class LegacyFacade : LegacyFacadeBase()
