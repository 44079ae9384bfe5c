/*
 * Turns a spine <itemref> element into an Itemref and writes one back out. fromXml reads the
 * attributes through a name-keyed map of binders into a mutable ValueHolder, then consumes
 * whatever content the element has and builds the Itemref. The config's exceptionOnUnreadXml flag
 * decides whether anything it cannot map throws an IOException or is skipped. toXml writes only
 * the attributes that are not null, so a round trip gives back an equal Itemref.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by its class name, so the name must stay as it is.
class `Itemref$$TypeAdapter` : TypeAdapter<Itemref> {

    /**
     * Itemref is immutable, so parsed attributes collect here until the element ends. An attribute
     * that never appears stays null.
     */
    class ValueHolder {
        var idref: String? = null
        var linear: String? = null
    }

    /**
     * Only "idref" and "linear" are keys, so any other attribute name is treated as unknown in
     * fromXml.
     */
    private var attributeBinders: MutableMap<String, AttributeBinder<ValueHolder>> = HashMap()

    init {
        // The binder consumes the value of the name fromXml just read. If the attribute repeats,
        // the last value wins.
        attributeBinders.put("idref", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.idref = reader.nextAttributeValue()
            }
        })
        attributeBinders.put("linear", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.linear = reader.nextAttributeValue()
            }
        })
    }

    override fun fromXml(reader: XmlReader, context: TikXmlConfig): Itemref {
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
                    // The unknown attribute's value is consumed so that the reader stays in step
                    // for the next name.
                    reader.skipAttributeValue()
                }
            }
        }

        // <itemref> carries everything in attributes; any content is skipped (or rejected in
        // strict mode).
        while (true) {
            // Any child is opened first so that it can be named in the error or skipped whole.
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
                // Reached at the end of the element's content. The caller closes the element. For
                // example, <itemref idref="p1" linear="no"/> gives Itemref("p1", "no"), and
                // <itemref idref="p1"/> gives a null linear.
                return Itemref(valueHolder.idref, valueHolder.linear)
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element. Null fields are left out.
     */
    override fun toXml(writer: XmlWriter, context: TikXmlConfig, value: Itemref?, overridingXmlElementTagName: String?) {
        value?.let {
            // With a null override the tag is "itemref".
            if (overridingXmlElementTagName == null) {
                writer.beginElement("itemref")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Itemref("p1", null) is written as an itemref element with only idref="p1".
            if (value.idref != null) {
                writer.attribute("idref", value.idref!!)
            }
            if (value.linear != null) {
                writer.attribute("linear", value.linear!!)
            }
            // Closes whichever tag was opened above.
            writer.endElement()
        }
    }
}
