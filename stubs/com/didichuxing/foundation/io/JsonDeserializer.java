// Stand-in for the foundation library's JsonDeserializer (com.didichuxing.foundation.io): named by services
// whose answers are read as JSON text.
package com.didichuxing.foundation.io;

public class JsonDeserializer {
}
