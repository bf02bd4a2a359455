// Stand-in for the protobuf runtime's AbstractParser: parses whole buffers and checks required fields.
package com.google.b;

public abstract class c<M> implements t<M> {
  public abstract M b(f input, i extensionRegistry) throws l;

  @Override
  public M a(f input, i extensionRegistry) throws l {
    return b(input, extensionRegistry);
  }

  @Override
  public M b(byte[] data, int off, int len) throws l {
    f input = f.a(data, off, len);
    M message = b(input, i.a());
    input.a(0);
    if (message instanceof s && !((s) message).h()) {
      throw new l("Message missing required fields").a((s) message);
    }
    return message;
  }
}
