/*
 * Empty final class whose instances MapServiceFacade's constructor accepts but never reads.
 */
package app.map3;

public final class MapServiceParams {
}
