/*
 * Converts an OPF <package> element to and from a Package using TikXml. Reading takes the
 * element's attributes first and then its children. Manifest and spine children go to the Manifest
 * and Spine adapters that the config supplies, and their results collect in a ValueHolder. That
 * holder becomes the Package once no child or text is left. The config's exceptionOnUnreadXml flag
 * decides whether anything unmapped throws or is skipped. Writing does the reverse, emitting only
 * the non-null children.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by its class name, so the name must stay as it is.
class `Package$$TypeAdapter` : TypeAdapter<Package> {

    /**
     * Package is immutable, so parsed values collect here until the element ends.
     */
    class ValueHolder {
        /**
         * Both stay null when the matching child never appears, which Package allows; a repeated
         * child overwrites the earlier value.
         */
        var manifest: Manifest? = null
        var spine: Spine? = null
    }

    /**
     * Keyed by child tag name and filled once in init, then shared by every parse; per-parse state
     * lives only in each call's ValueHolder.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Hands the whole <manifest> child to Manifest's adapter; the child loop in fromXml closes
        // the element after this returns.
        childElementBinders.put("manifest", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.manifest = context.getTypeAdapter<Manifest>(Manifest::class.java).fromXml(reader, context)
            }
        })
        // Same as manifest: if <spine> occurs twice, the second result replaces the first in the
        // holder.
        childElementBinders.put("spine", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, context: TikXmlConfig, value: ValueHolder) {
                value.spine = context.getTypeAdapter<Spine>(Spine::class.java).fromXml(reader, context)
            }
        })
    }

    /**
     * Expects the reader to be inside the opened <package> tag, since it reads attributes straight
     * away. It returns without ending the element, leaving that to its caller, just as the child
     * loop ends manifest and spine itself.
     */
    override fun fromXml(reader: XmlReader, context: TikXmlConfig): Package {
        val valueHolder = ValueHolder()
        // The root's attributes (version, unique-identifier, namespaces) map to no field.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            // Namespace declarations such as xmlns:dc never throw; any other attribute, e.g.
            // version, throws only when exceptionOnUnreadXml is on.
            if (context.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" +
                        name +
                        "' at path " +
                        reader.getPath() +
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // Consumes the value so the loop moves on to the next attribute.
            reader.skipAttributeValue()
        }

        // metadata, guide and any other child without a binder is skipped.
        while (true) {
            // Each pass handles one child element or one run of text; the loop stops only when
            // neither is left.
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                // Null for any tag not registered in init, such as metadata or guide.
                val binder = childElementBinders.get(name)
                if (binder != null) {
                    binder.fromXml(reader, context, valueHolder)
                    // Closes the child the binder just read, so the next pass starts at the
                    // following sibling.
                    reader.endElement()
                } else {
                    if (context.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" +
                                name +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Passes over the child together with everything nested in it, e.g. a
                        // whole <metadata> block, in one step.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly under <package> is never mapped to a field.
                if (context.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" +
                            reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Reached at the closing tag; a package with neither child yields Package(null,
                // null).
                return Package(valueHolder.manifest, valueHolder.spine)
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element.
     */
    override fun toXml(writer: XmlWriter, context: TikXmlConfig, value: Package?, overridingXmlElementTagName: String?) {
        value?.let {
            // A caller may write the element under another tag name; without one it is <package>.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("package")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // No attributes are written, so the version and namespaces skipped on read do not
            // reappear here. Null children are omitted, so reading the output back gives null for
            // them again.
            if (value.manifest != null) {
                context.getTypeAdapter<Manifest>(Manifest::class.java).toXml(writer, context, value.manifest, "manifest")
            }
            if (value.spine != null) {
                context.getTypeAdapter<Spine>(Spine::class.java).toXml(writer, context, value.spine, "spine")
            }
            // Closes whichever tag was opened above.
            writer.endElement()
        }
    }
}
