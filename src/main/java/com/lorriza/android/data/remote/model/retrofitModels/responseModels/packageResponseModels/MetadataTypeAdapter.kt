/*
 * Converts between a <metadata> XML element and an immutable Metadata value for the TikXml reader
 * and writer. Reading skips the element's own attributes, then walks its children, looking up each
 * tag name in a map of binders that is filled once in init. The binders write into a mutable
 * ValueHolder, whose fields become the Metadata once no child remains. Plain-text children are
 * read in place, while meta, dc:title and dc:identifier are handed to the adapters the config
 * holds for their types. Writing emits each non-null field as its own child element.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

public class `Metadata$$TypeAdapter` : TypeAdapter<Metadata> {
    override public fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
    ): Metadata {
        // A fresh holder is made for each call and every field starts null, so a child that never
        // appears leaves the matching Metadata property null.
        val valueHolder: ValueHolder = ValueHolder()
        var tagName: String
        // Attributes on <metadata> itself map to nothing. Names starting with xmlns, such as
        // namespace declarations, are skipped even when unread XML is set to throw; in that mode
        // any other name throws.
        while (reader.hasAttribute()) {
            tagName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !tagName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + tagName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Loops until neither a child element nor text content is left, which is where this
        // element's content ends; closing <metadata> itself is left to the caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                tagName = reader.nextElementName()
                // Lookup is by the exact tag name as registered, prefix included, so a name that
                // is not in the map goes to the unread-element branch below.
                val binder: ChildElementBinder<ValueHolder>? = this.childElementBinders.get(tagName)
                if (binder != null) {
                    binder.fromXml(reader, config, valueHolder)
                    // Binders read only the child's content; closing the child here keeps the
                    // reader positioned for the next sibling.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // With the error turned off, an unknown child and everything inside it is
                    // skipped.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Example: two <meta> children and one <dc:language> give metas of size 2 in
                // document order, language set, and the other five properties null; with no <meta>
                // at all, metas is null rather than an empty list.
                return Metadata(
                    metas = valueHolder.metas, dcTitle = valueHolder.dcTitle, rights = valueHolder.rights,
                    dcIdentifier = valueHolder.dcIdentifier, source = valueHolder.source,
                    publisher = valueHolder.publisher, language = valueHolder.language
                )
            }
        }
    }

    /**
     * A null value writes nothing at all, not even an empty element.
     */
    override public fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: Metadata?,
        overridingXmlElementTagName: String?,
    ) {
        var i: Int
        var item: Meta
        if (value != null) {
            // The tag name defaults to metadata unless the caller passes one.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("metadata")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Children are written in a fixed order (language, meta entries, title, rights,
            // identifier, source, publisher), which differs from the constructor order; each null
            // field is left out entirely.
            if (value.language != null) {
                writer.beginElement("dc:language")
                if (value.language != null) {
                    writer.textContent(value.language)
                }
                writer.endElement()
            }
            // Each list entry becomes its own <meta> element in list order; an empty list writes
            // nothing.
            if (value.metas != null) {
                val metasValue: List<Meta> = value.metas
                i = 0
                val size: Int = metasValue.size
                while (i < size) {
                    item = metasValue.get(i)
                    // The !! makes a Meta adapter missing from the config throw a
                    // NullPointerException; the same holds for the Title and Identifier lookups
                    // below.
                    config.getTypeAdapter(Meta::class.java)!!.toXml(
                        writer,
                        config,
                        item,
                        "meta"
                    )
                    i++
                }
            }
            // Passing the dc: tag names here makes the written names match the keys the reading
            // side looks up.
            if (value.dcTitle != null) {
                config.getTypeAdapter(Title::class.java)!!
                    .toXml(writer, config, value.dcTitle, "dc:title")
            }
            if (value.rights != null) {
                writer.beginElement("dc:rights")
                if (value.rights != null) {
                    writer.textContent(value.rights)
                }
                writer.endElement()
            }
            if (value.dcIdentifier != null) {
                config.getTypeAdapter(Identifier::class.java)!!
                    .toXml(writer, config, value.dcIdentifier, "dc:identifier")
            }
            if (value.source != null) {
                writer.beginElement("dc:source")
                if (value.source != null) {
                    writer.textContent(value.source)
                }
                writer.endElement()
            }
            if (value.publisher != null) {
                writer.beginElement("dc:publisher")
                if (value.publisher != null) {
                    writer.textContent(value.publisher)
                }
                writer.endElement()
            }
            // Closes the element opened at the top, whichever tag name was used.
            writer.endElement()
        }
    }

    /**
     * Maps a child tag name to the code that reads it into the holder. It is declared before init
     * because Kotlin runs initializers in source order, and init fills it.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()


    init {
        // The four plain-text binders (language, rights, source, publisher) share one shape: skip
        // the child's attributes under the same xmlns rule, then read its text in one call.
        childElementBinders["dc:language"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                var tagName: String
                while (true) {
                    if (reader.hasAttribute()) {
                        tagName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !tagName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + tagName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    } else {
                        // A repeated <dc:language> overwrites the earlier value, so the last one
                        // wins; the same is true of rights, source, publisher, title and
                        // identifier.
                        value.language = reader.nextTextContent()
                        return
                    }
                }
            }
        }
        childElementBinders["meta"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                // The list is created on the first <meta> only, which keeps metas null when none
                // appear; later entries are appended, so repeats are all kept.
                if (value.metas == null) {
                    value.metas = ArrayList()
                }
                // The Meta adapter reads from the already opened <meta> element, and closing it is
                // left to the outer loop.
                value.metas!!.add(config.getTypeAdapter(Meta::class.java)!!
                    .fromXml(reader, config) as Meta)
            }
        }
        childElementBinders["dc:title"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                // Title parsing is delegated entirely to the config's Title adapter, as identifier
                // parsing is to the Identifier adapter below.
                value.dcTitle = config.getTypeAdapter(Title::class.java)!!.fromXml(reader, config)
                        as Title
            }
        }
        childElementBinders["dc:rights"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                var tagName: String
                while (true) {
                    if (reader.hasAttribute()) {
                        tagName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !tagName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + tagName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    } else {
                        value.rights = reader.nextTextContent()
                        return
                    }
                }
            }
        }
        childElementBinders["dc:identifier"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                value.dcIdentifier = config.getTypeAdapter(Identifier::class.java)!!
                    .fromXml(reader, config) as Identifier
            }
        }
        childElementBinders["dc:source"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                var tagName: String
                while (true) {
                    if (reader.hasAttribute()) {
                        tagName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !tagName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + tagName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    } else {
                        value.source = reader.nextTextContent()
                        return
                    }
                }
            }
        }
        childElementBinders["dc:publisher"] = object :
            ChildElementBinder<ValueHolder> {
            override public fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder,
            ) {
                var tagName: String
                while (true) {
                    if (reader.hasAttribute()) {
                        tagName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !tagName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + tagName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    } else {
                        value.publisher = reader.nextTextContent()
                        return
                    }
                }
            }
        }
    }


    /**
     * Mutable accumulator filled by the binders while children are read, because Metadata's
     * properties are read-only. Its fields mirror Metadata's one to one, with metas as a
     * MutableList so that entries can be appended.
     */
    public class ValueHolder {
        @JvmField
        public var metas: MutableList<Meta>? = null

        @JvmField
        public var dcTitle: Title? = null

        @JvmField
        public var language: String? = null

        @JvmField
        public var dcIdentifier: Identifier? = null

        @JvmField
        public var source: String? = null

        @JvmField
        public var publisher: String? = null

        @JvmField
        public var rights: String? = null
    }
}
