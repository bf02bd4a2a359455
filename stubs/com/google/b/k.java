// Stand-in for the protobuf runtime's lite message builder base class.
package com.google.b;

public abstract class k {
}
