/*
 * Declares a string-valued option on protobuf MessageOptions and builds the file descriptor behind
 * it. The static block parses the embedded descriptor against the Any and descriptor-proto
 * dependencies, then binds the extension to that descriptor. Callers register the extension so
 * parsed options expose it as a typed value.
 */
package com.lanvenor.broker.protocol;

import com.google.protobuf.AnyProto;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class RoutingKeyTemplate {
    private RoutingKeyTemplate() {}

    /**
     * Registers the single extension so parsers return the option as a String rather than leaving
     * it unrecognized.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(routingKeyTemplate);
    }

    /**
     * Widening cast routes both registry kinds through one method.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final int ROUTINGKEYTEMPLATE_FIELD_NUMBER = 35425;

    /**
     * Built without a descriptor; unusable until the static block calls internalInit.
     */
    public static final GeneratedMessage.GeneratedExtension<DescriptorProtos.MessageOptions, java.lang.String> routingKeyTemplate =
            GeneratedMessage.newFileScopedGeneratedExtension(
                    java.lang.String.class,
                    null);

    /**
     * Assigned once, by the assigner callback during class initialization.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\030RoutingKeyTemplate.proto\032\031google/proto" +
                        "buf/any.proto\032 google/protobuf/descriptor" +
                        ".proto:=\n\022routingKeyTemplate\022\037.google.pro" +
                        "tobuf.MessageOptions\030\341\224\002 \001(\tB\"\n\034com.knudd" +
                        "els.broker.protocolH\001P\001b\006proto3"
        };

        // Stores the built root; returning null adds no further extensions.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                (Descriptors.FileDescriptor root) -> {
                    descriptor = root;
                    return null;
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.google.protobuf.AnyProto.getDescriptor(),
                                com.google.protobuf.DescriptorProtos.getDescriptor(),
                        }, assigner);

        // Must follow the build, which sets descriptor; get(0) relies on the extension being the
        // file's first.
        routingKeyTemplate.internalInit(descriptor.getExtensions().get(0));

        AnyProto.getDescriptor();
        DescriptorProtos.getDescriptor();
    }

    /**
     * Returns the descriptor set during class initialization.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
