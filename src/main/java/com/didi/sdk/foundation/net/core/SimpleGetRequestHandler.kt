/*
 * Inherits all behaviour from GetRequestHandler unchanged, adding nothing.
 */
package com.didi.sdk.foundation.net.core

internal class SimpleGetRequestHandler : GetRequestHandler()
