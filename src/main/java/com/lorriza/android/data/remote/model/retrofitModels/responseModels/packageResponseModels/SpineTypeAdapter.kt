/*
 * Reads and writes a Spine by hand for TikXml. fromXml first consumes the start tag's attributes,
 * then loops over child elements and text, sending each name through a binder map that fills a
 * mutable ValueHolder. Once neither remains, it builds the immutable Spine. Unmapped names throw
 * an IOException or are skipped, depending on exceptionOnUnreadXml. toXml goes the other way,
 * writing the attribute and passing each itemref to the Itemref adapter taken from the context.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by its class name, so the name must stay as it is.
class `Spine$$TypeAdapter` : TypeAdapter<Spine> {

    /**
     * Mutable scratch space that the binders fill while reading; both fields stay null until their
     * attribute or child appears.
     */
    class ValueHolder {
        var itemrefs: MutableList<Itemref>? = null
        var pageProgressionDirection: String? = null
    }

    /**
     * Keyed by the exact attribute or tag name; a name missing from these maps falls to the
     * unread-XML branch in fromXml.
     */
    private var attributeBinders: MutableMap<String, AttributeBinder<ValueHolder>> = HashMap();
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap();

    init {
        attributeBinders.put("page-progression-direction", object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.pageProgressionDirection = reader.nextAttributeValue()
            }
        })

        // Each itemref child is parsed by the Itemref adapter registered in the context and
        // appended, so document order is kept and repeated children accumulate.
        childElementBinders.put("itemref", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                // The list is created lazily, so it stays null when the spine has no itemref
                // children.
                if (value.itemrefs == null) {
                    value.itemrefs = mutableListOf()
                }
                value.itemrefs!!.add(context.getTypeAdapter<Itemref>(Itemref::class.java).fromXml(reader, context))
            }
        })
    }

    override fun fromXml(reader: XmlReader, context: TikXmlConfig): Spine {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            val binder = attributeBinders.get(name)
            if (binder != null) {
                binder.fromXml(reader, context, valueHolder)
            } else {
                // Names starting with xmlns, such as namespace declarations, are skipped even in
                // strict mode rather than reported as unmapped.
                if (context.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '" +
                            name +
                            "' at path " +
                            reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipAttributeValue()
                }
            }
        }

        // Child elements and text can interleave, so the loop repeats until the reader reports
        // neither, which ends the spine's content.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val binder = childElementBinders.get(name)
                if (binder != null) {
                    binder.fromXml(reader, context, valueHolder)
                    // endElement closes the child opened by beginElement once its binder has read
                    // the child's content.
                    reader.endElement()
                } else {
                    if (context.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" +
                                name +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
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
                // The non-null assertion throws a NullPointerException when no itemref child was
                // read, because itemrefs is non-nullable in Spine.
                return Spine(
                    valueHolder.itemrefs!!,
                    valueHolder.pageProgressionDirection

                )
            }
        }
    }

    /**
     * A null value writes nothing; otherwise the tag is spine unless the caller passes an
     * overriding name.
     */
    override fun toXml(writer: XmlWriter, context: TikXmlConfig, value: Spine?, overridingXmlElementTagName: String?) {
        value?.let {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("spine")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // The attribute is written before any children because it belongs to the still-open
            // start tag.
            if (value.pageProgressionDirection != null) {
                writer.attribute("page-progression-direction", value.pageProgressionDirection!!)
            }

            // Each item is written as an itemref element through the Itemref adapter, mirroring
            // the child binder used when reading.
            if (value.itemrefs != null) {
                val itemrefs = value.itemrefs
                val itemrefsSize = itemrefs.size
                for (i in 0 until itemrefsSize) {
                    val itemref = itemrefs.get(i)
                    context.getTypeAdapter<Itemref>(Itemref::class.java).toXml(writer, context, itemref, "itemref")
                }
            }
            writer.endElement()
        }
    }
}
