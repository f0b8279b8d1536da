/*
 * Fans each UI callback out over a singly linked list of handlers, with the head node acting as
 * the chain itself. A head whose handler is null is an empty chain, and create returns one.
 * addHandler fills an empty head in place or appends at the tail. removeHandler unlinks nodes and
 * returns the head the caller must keep from then on.
 */
package app.refresh.ptr;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public final class RefreshUiHandlerChain implements RefreshUiHandler {
    /**
     * Null only in an empty chain; addHandler fills it and never leaves it null after that.
     */
    public RefreshUiHandler handler;
    public RefreshUiHandlerChain next;

    /**
     * The scan continues after each unlink, so every node matching the handler is removed. An
     * empty head or a null argument returns the chain unchanged.
     */
    public static RefreshUiHandlerChain removeHandler(RefreshUiHandlerChain chain, RefreshUiHandler handler) {
        if (chain == null || handler == null || chain.handler == null) return chain;

        RefreshUiHandlerChain last = null;
        RefreshUiHandlerChain node = chain;
        do {
            if (node.matchesHandler(handler)) {
                if (last != null) {
                    last.next = node.next;
                    node.next = null;
                    node = last.next;
                } else {
                    // Removing the head promotes its successor, which is why callers must use the
                    // returned node.
                    chain = node.next;
                    node.next = null;
                    node = chain;
                }
            } else {
                last = node;
                node = node.next;
            }
        } while (node != null);

        // When every node was removed, a fresh empty node is returned instead of null, so the
        // caller always keeps a head to add to.
        if (chain == null) {
            return new RefreshUiHandlerChain();
        } else {
            return chain;
        }
    }

    /**
     * Returns void and cannot create a chain, so a null chain is ignored and the caller must start
     * from create.
     */
    public static void addHandler(RefreshUiHandlerChain chain, RefreshUiHandler handler) {
        if (handler == null) return;

        if (chain == null) return;

        if (chain.handler == null) {
            chain.handler = handler;
        } else {
            RefreshUiHandlerChain node = chain;
            do {
                // A match by reference ends the call, so a handler already in the list is never
                // added a second time.
                if (node.matchesHandler(handler)) return;
                if (node.next == null) break;
                node = node.next;
            } while (true);

            RefreshUiHandlerChain end = new RefreshUiHandlerChain();
            end.handler = handler;
            node.next = end;
        }
    }

    public static RefreshUiHandlerChain create() {
        return new RefreshUiHandlerChain();
    }

    @Override
    public void onUIReset(RefreshLayout frame) {
        // Only this dispatcher checks the head first; the others rely on the per-node null check
        // instead.
        if (!hasHandler()) return;
        RefreshUiHandlerChain current = this;
        do {
            RefreshUiHandler handler = current.getHandler();
            if (handler != null) {
                handler.onUIReset(frame);
            }
            current = current.next;
        } while (current != null);
    }

    public final boolean matchesHandler(RefreshUiHandler handler) {
        // This uses reference equality rather than equals, and a node with a null handler never
        // matches.
        return this.handler != null && this.handler == handler;
    }

    public boolean hasHandler() {
        return handler != null;
    }

    public final RefreshUiHandler getHandler() {
        return handler;
    }

    @Override
    public void onUIRefreshPrepare(RefreshLayout frame) {
        // Handlers are called in the order they were added, starting with the head.
        RefreshUiHandlerChain current = this;
        do {
            RefreshUiHandler handler = current.getHandler();
            if (handler != null) {
                handler.onUIRefreshPrepare(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshBegin(RefreshLayout frame) {
        RefreshUiHandlerChain current = this;
        do {
            RefreshUiHandler handler = current.getHandler();
            if (handler != null) {
                handler.onUIRefreshBegin(frame);
            }
            current = current.next;
        } while (current != null);

    }

    @Override
    public void onUIRefreshComplete(RefreshLayout frame) {
        RefreshUiHandlerChain current = this;
        do {
            RefreshUiHandler handler = current.getHandler();
            if (handler != null) {
                handler.onUIRefreshComplete(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIPositionChange(RefreshLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        RefreshUiHandlerChain current = this;
        do {
            RefreshUiHandler handler = current.getHandler();
            if (handler != null) {
                handler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
            current = current.next;
        } while (current != null);
    }
}
