// Stand-in for the foundation library's string deserializer (com.didichuxing.foundation.io): named by
// services whose answers are read as plain text.
package com.didichuxing.foundation.io;

public class sixkrepwrwrn_2 {
}
