/*
 * Turns a <manifest> element into a Manifest by collecting its <item> children in order, and
 * writes one back out. Each child is handed to the Item adapter taken from the TikXml config,
 * which reads it; this adapter then closes that child. No attribute of <manifest> itself is
 * mapped: the reader skips them or, in strict mode, throws on any attribute other than an xmlns
 * declaration. toXml walks the list and asks the same Item adapter to write each entry.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by its class name, so the name must stay as it is.
class `Manifest$$TypeAdapter` : TypeAdapter<Manifest> {

    /**
     * Manifest is immutable, so parsed items collect here until the element ends.
     */
    class ValueHolder {
        /**
         * Stays null until the first <item> arrives. fromXml turns a null here into an empty list.
         */
        var items: MutableList<Item>? = null
    }

    /**
     * "item" is the only key, so every other child element counts as unknown.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Runs once per <item> child, so items keep document order.
        childElementBinders.put("item", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                if (value.items == null) {
                    value.items = mutableListOf()
                }
                // The Item adapter is looked up on every child. It reads the item's attributes and
                // content but leaves closing the element to fromXml below.
                value.items!!.add(context.getTypeAdapter<Item>(Item::class.java).fromXml(reader, context))
            }
        })
    }

    override fun fromXml(reader: XmlReader, context: TikXmlConfig): Manifest {
        val valueHolder = ValueHolder()
        // Manifest has no attribute fields, so every attribute is skipped. Only strict mode
        // rejects a name that is not an xmlns declaration.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (context.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" +
                        name +
                        "' at path " +
                        reader.getPath() +
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val binder = childElementBinders.get(name)
                if (binder != null) {
                    binder.fromXml(reader, context, valueHolder)
                    // Closes the <item> that the binder just read.
                    reader.endElement()
                } else {
                    if (context.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" +
                                name +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Skips the unknown child with everything nested in it.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (context.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" +
                            reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // For example, a manifest with two <item> children gives a two-element list in
                // document order, and an empty manifest gives an empty list instead of null.
                return Manifest(valueHolder.items ?: mutableListOf())
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element.
     */
    override fun toXml(writer: XmlWriter, context: TikXmlConfig, value: Manifest?, overridingXmlElementTagName: String?) {
        value?.let {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("manifest")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Each entry is written under the tag "item". An empty list still writes the manifest
            // element, with no children.
            for (item in value.items) {
                context.getTypeAdapter<Item>(Item::class.java).toXml(writer, context, item, "item")
            }
            writer.endElement()
        }
    }
}
