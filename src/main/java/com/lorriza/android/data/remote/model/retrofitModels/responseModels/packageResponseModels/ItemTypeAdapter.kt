/*
 * Turns a manifest <item> element into an Item and writes one back out. fromXml first reads the
 * attributes: each name is looked up in a map of binders, and the matching binder stores the value
 * in a mutable ValueHolder. It then consumes the element's body and builds the Item from the
 * holder. The config's exceptionOnUnreadXml flag decides whether unknown attributes, child
 * elements or text throw an IOException or are skipped. toXml writes attributes under the same
 * names that fromXml reads, so a written Item parses back to an equal one.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by its class name, so the name must stay as it is.
class `Item$$TypeAdapter` : TypeAdapter<Item> {

    /**
     * Item is immutable, so parsed attributes collect here until the element ends. An attribute
     * that never appears stays null.
     */
    class ValueHolder {
        var id: String? = null
        var href: String? = null
        var mediaType: String? = null
        var properties: String? = null
        var moduleId: String? = null
        var moduleName: String? = null
        var activityId: String? = null
        var activityName: String? = null
        var skillType: String? = null
    }

    /**
     * Keys are attribute names exactly as they appear in the XML, which is why mediaType is found
     * under "media-type". A name that is not a key counts as unknown in fromXml. The map is filled
     * once in init and only read afterwards, while each parse gets its own ValueHolder.
     */
    private var attributeBinders: MutableMap<String, AttributeBinder<ValueHolder>> = HashMap()

    init {
        // Each binder consumes the value that belongs to the name fromXml has just read, so the
        // reader moves on to the next attribute. If an attribute appears twice, the later value
        // overwrites the earlier one.
        attributeBinders.put("id", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.id = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("href", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.href = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("media-type", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.mediaType = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("properties", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.properties = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("moduleId", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.moduleId = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("moduleName", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.moduleName = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("activityId", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.activityId = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("activityName", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.activityName = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("skillType", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.skillType = reader.nextAttributeValue()
            }
        })
    }

    /**
     * Returns once the reader reaches the end of the element's content. It does not close the
     * element; the enclosing adapter does that, as Manifest$$TypeAdapter does with endElement.
     */
    override fun fromXml(reader: XmlReader, context: TikXmlConfig): Item {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            val binder = attributeBinders.get(name)
            if (binder != null) {
                binder.fromXml(reader, context, valueHolder)
            } else {
                // In strict mode any unknown attribute throws, except xmlns declarations.
                if (context.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '" +
                            name +
                            "' at path " +
                            reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // The unknown name has already been read, so its value must be consumed too
                    // before hasAttribute can look at the next attribute.
                    reader.skipAttributeValue()
                }
            }
        }

        // <item> carries everything in attributes; any content is skipped (or rejected in
        // strict mode).
        while (true) {
            // beginElement and nextElementName open the child, so that it can be reported by its
            // tag name or skipped whole.
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                if (context.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" +
                            name +
                            "> at path '" +
                            reader.getPath() +
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Skips the rest of the child, including anything nested inside it.
                    reader.skipRemainingElement()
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
                // Reached when neither a child nor text remains. For example, <item id="p1"
                // href="p1.xhtml"/> gives an Item with only id and href set and every other field
                // null.
                return Item(valueHolder.id, valueHolder.href, valueHolder.mediaType, valueHolder.properties, valueHolder.moduleId, valueHolder.moduleName, valueHolder.activityId, valueHolder.activityName, valueHolder.skillType)
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element. Null fields are left out.
     */
    override fun toXml(writer: XmlWriter, context: TikXmlConfig, value: Item?, overridingXmlElementTagName: String?) {
        value?.let {
            // Manifest$$TypeAdapter passes "item" here, and a null override also falls back to
            // "item".
            if (overridingXmlElementTagName == null) {
                writer.beginElement("item")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Attributes are written in this fixed order, whatever order they were read in.
            if (value.id != null) {
                writer.attribute("id", value.id!!)
            }
            if (value.href != null) {
                writer.attribute("href", value.href!!)
            }
            if (value.mediaType != null) {
                writer.attribute("media-type", value.mediaType!!)
            }
            if (value.properties != null) {
                writer.attribute("properties", value.properties!!)
            }
            if (value.moduleId != null) {
                writer.attribute("moduleId", value.moduleId!!)
            }
            if (value.moduleName != null) {
                writer.attribute("moduleName", value.moduleName!!)
            }
            if (value.activityId != null) {
                writer.attribute("activityId", value.activityId!!)
            }
            if (value.activityName != null) {
                writer.attribute("activityName", value.activityName!!)
            }
            if (value.skillType != null) {
                writer.attribute("skillType", value.skillType!!)
            }
            // Closes whichever tag was opened above, the default or the override.
            writer.endElement()
        }
    }
}
