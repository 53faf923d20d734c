/*
 * Serializes a schema with one templated message type, parses it back with the template extension
 * registered, links it to the template file's descriptor and prints each type's full name and
 * template.
 */
package com.lanvenor.broker.protocol;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.MessageOptions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Ships a small schema that imports RoutingKeyTemplate.proto as bytes, loads it back and prints
 * each message type's routing key template.
 */
public final class Example {
    /**
     * The dependency name must match the descriptor passed to buildFrom in main; Ping gets no
     * options so the unset case is shown.
     */
    static FileDescriptorProto schema() {
        return FileDescriptorProto.newBuilder()
                .setName("shop.proto")
                .setPackage("shop")
                .addDependency("RoutingKeyTemplate.proto")
                .addMessageType(DescriptorProto.newBuilder().setName("OrderPlaced").setOptions(
                        MessageOptions.newBuilder().setExtension(RoutingKeyTemplate.routingKeyTemplate, "order.{id}")))
                .addMessageType(DescriptorProto.newBuilder().setName("Ping"))
                .build();
    }

    public static void main(String[] args) throws Exception {
        byte[] shipped = schema().toByteArray();
        // Without this registration the template would stay an unknown field, so getExtension
        // would give the default.
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        RoutingKeyTemplate.registerAllExtensions(registry);
        Descriptors.FileDescriptor file = Descriptors.FileDescriptor.buildFrom(
                FileDescriptorProto.parseFrom(shipped, registry),
                new Descriptors.FileDescriptor[]{RoutingKeyTemplate.getDescriptor()});
        // Ping prints an empty template.
        for (Descriptors.Descriptor type : file.getMessageTypes()) {
            System.out.println(type.getFullName() + ": "
                    + type.getOptions().getExtension(RoutingKeyTemplate.routingKeyTemplate));
        }
    }
}
