/*
 * Checks that the template extension is read from raw option bytes only after registration, and
 * that a descriptor built from Example's schema gives each type's template or the empty default.
 */
package com.lanvenor.broker.protocol;

import static com.lanvenor.broker.protocol.RoutingKeyTemplate.routingKeyTemplate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.MessageOptions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.UnknownFieldSet;
import org.junit.Test;

public class RoutingKeyTemplateTest {
    @Test
    public void registeredRegistryParsesTemplateFromBytes() throws Exception {
        // One length-delimited field at the extension's number holding user.{id}, the wire form of
        // a template option.
        byte[] bytes = UnknownFieldSet.newBuilder().addField(RoutingKeyTemplate.ROUTINGKEYTEMPLATE_FIELD_NUMBER,
                UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("user.{id}")).build())
                .build().toByteArray();
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        // The registry is still empty, so the field stays unknown; the second parse uses this same
        // registry after registration.
        assertFalse(MessageOptions.parseFrom(bytes, registry).hasExtension(routingKeyTemplate));
        RoutingKeyTemplate.registerAllExtensions(registry);
        assertEquals("user.{id}", MessageOptions.parseFrom(bytes, registry).getExtension(routingKeyTemplate));
    }

    @Test
    public void messageTypeOfImportingFileGivesItsTemplate() throws Exception {
        // Built from the proto object without serializing, so no extension registry is involved.
        Descriptors.FileDescriptor file = Descriptors.FileDescriptor.buildFrom(Example.schema(),
                new Descriptors.FileDescriptor[]{RoutingKeyTemplate.getDescriptor()});
        assertEquals("order.{id}", file.findMessageTypeByName("OrderPlaced").getOptions().getExtension(routingKeyTemplate));
        MessageOptions none = file.findMessageTypeByName("Ping").getOptions();
        // An unset template reads as empty; hasExtension tells it apart.
        assertEquals("", none.getExtension(routingKeyTemplate));
        assertFalse(none.hasExtension(routingKeyTemplate));
    }
}
