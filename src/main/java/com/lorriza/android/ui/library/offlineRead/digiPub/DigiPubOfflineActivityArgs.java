/*
 * Holds the four launch arguments of the offline reader, packageId, iv, symmetricKey and
 * packageTitle, in a raw HashMap keyed by name, and converts them to and from a Bundle or
 * SavedStateHandle. fromBundle and fromSavedStateHandle always store all four keys, using 0 or the
 * empty string for an absent key and throwing IllegalArgumentException for a string key present
 * with a null value. toBundle and toSavedStateHandle write each key back with the same defaults.
 * The nested Builder assembles or copies instances, and equals, hashCode and toString cover all
 * four values.
 */
package com.lorriza.android.ui.library.offlineRead.digiPub;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DigiPubOfflineActivityArgs implements NavArgs
{

    /**
     * Values are an Integer under packageId and Strings under the other three keys; every getter
     * casts on read, so a value of another type fails with ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private DigiPubOfflineActivityArgs()
    {

    }// end DigiPubOfflineActivityArgs()

    /**
     * Copies the entries, so later puts on the builder's map leave an instance that is already
     * built unchanged.
     */
    @SuppressWarnings("unchecked")
    private DigiPubOfflineActivityArgs(HashMap argumentsMap)
    {
        arguments.putAll(argumentsMap);

    }// end DigiPubOfflineActivityArgs(HashMap argumentsMap)

    @SuppressWarnings("unchecked")
    @NonNull
    public static DigiPubOfflineActivityArgs fromBundle(@NonNull Bundle bundle)
    {
        // Starts empty; each branch below puts exactly one value, so the result always holds all
        // four keys.
        DigiPubOfflineActivityArgs __result = new DigiPubOfflineActivityArgs();

        // Set before any read because a Bundle unparcels its contents lazily with this class
        // loader.
        bundle.setClassLoader(DigiPubOfflineActivityArgs.class.getClassLoader());

        // An absent packageId becomes 0; for instance a bundle holding only packageTitle yields
        // getPackageId() == 0.
        if (bundle.containsKey("packageId"))
        {
            int packageId;

            packageId = bundle.getInt("packageId");

            __result.arguments.put("packageId", packageId);

        } else
        {
            __result.arguments.put("packageId", 0);
        }// end containsKey

        if (bundle.containsKey("iv"))
        {
            String iv;

            iv = bundle.getString("iv");

            // A present key with a null value is rejected, while a missing key falls back to the
            // empty string below; symmetricKey and packageTitle follow the same rule.
            if (iv == null)
            {
                throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("iv", iv);

        } else
        {
            // Because absent keys get the empty string, getIv never returns null for an instance
            // made here.
            __result.arguments.put("iv", "");
        }// end containsKey

        if (bundle.containsKey("symmetricKey"))
        {
            String symmetricKey;

            symmetricKey = bundle.getString("symmetricKey");

            if (symmetricKey == null)
            {
                throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("symmetricKey", symmetricKey);

        } else
        {
            __result.arguments.put("symmetricKey", "");
        }// end containsKey

        if (bundle.containsKey("packageTitle"))
        {
            String packageTitle;

            packageTitle = bundle.getString("packageTitle");

            if (packageTitle == null)
            {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("packageTitle", packageTitle);

        } else
        {
            __result.arguments.put("packageTitle", "");
        }// end containsKey

        return __result;
    }// end fromBundle(@NonNull Bundle bundle)

    @SuppressWarnings("unchecked")
    @NonNull
    public static DigiPubOfflineActivityArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle)
    {
        DigiPubOfflineActivityArgs __result = new DigiPubOfflineActivityArgs();

        // Mirrors fromBundle key by key with the same defaults and null checks, reading from the
        // handle instead.
        if (savedStateHandle.contains("packageId"))
        {
            int packageId;

            // The cast unboxes an Integer; a stored value of another type throws
            // ClassCastException and a stored null throws NullPointerException.
            packageId = (int) savedStateHandle.get("packageId");

            __result.arguments.put("packageId", packageId);
        } else
        {
            __result.arguments.put("packageId", 0);
        }// end containsKey

        if (savedStateHandle.contains("iv"))
        {
            String iv;

            // SavedStateHandle.get is generic, so the String result needs no explicit cast.
            iv = savedStateHandle.get("iv");

            if (iv == null)
            {
                throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("iv", iv);

        } else
        {
            __result.arguments.put("iv", "");
        }// end containsKey

        if (savedStateHandle.contains("symmetricKey"))
        {
            String symmetricKey;

            symmetricKey = savedStateHandle.get("symmetricKey");

            if (symmetricKey == null)
            {
                throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("symmetricKey", symmetricKey);

        } else
        {
            __result.arguments.put("symmetricKey", "");
        }// end containsKey

        if (savedStateHandle.contains("packageTitle"))
        {
            String packageTitle;

            packageTitle = savedStateHandle.get("packageTitle");

            if (packageTitle == null)
            {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }// end if part

            __result.arguments.put("packageTitle", packageTitle);

        } else
        {
            __result.arguments.put("packageTitle", "");
        }// end containsKey

        return __result;
    }// end fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle)

    @SuppressWarnings("unchecked")
    public int getPackageId()
    {
        // Unboxes the stored Integer; instances from the from* methods always hold one, but a
        // Builder-built instance without setPackageId has none, and unboxing null throws
        // NullPointerException.
        return (int) arguments.get("packageId");
    }// end public int getPackageId()

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIv()
    {
        // Returns null rather than an empty string for a Builder-built instance whose iv was never
        // set.
        return (String) arguments.get("iv");
    }// end public String getIv()

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymmetricKey()
    {
        return (String) arguments.get("symmetricKey");
    }// end public String getSymmetricKey()

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageTitle()
    {
        return (String) arguments.get("packageTitle");
    }// end public String getPackageTitle()

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle()
    {
        Bundle __result = new Bundle();

        // The else branches only matter for Builder-built instances that lack a key, since the
        // from* methods store all four.
        if (arguments.containsKey("packageId"))
        {
            int packageId = (int) arguments.get("packageId");

            // Uses the same key name fromBundle reads, so toBundle followed by fromBundle gives
            // back equal values.
            __result.putInt("packageId", packageId);

        } else
        {
            __result.putInt("packageId", 0);

        }// end containsKey

        if (arguments.containsKey("iv"))
        {
            String iv = (String) arguments.get("iv");

            __result.putString("iv", iv);

        } else
        {
            __result.putString("iv", "");

        }// end containsKey

        if (arguments.containsKey("symmetricKey"))
        {
            String symmetricKey = (String) arguments.get("symmetricKey");

            __result.putString("symmetricKey", symmetricKey);

        } else
        {
            __result.putString("symmetricKey", "");

        }// end containsKey

        if (arguments.containsKey("packageTitle"))
        {
            String packageTitle = (String) arguments.get("packageTitle");

            __result.putString("packageTitle", packageTitle);

        } else
        {
            __result.putString("packageTitle", "");

        }// end containsKey

        return __result;
    }// end public Bundle toBundle()

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle()
    {
        // Starts from an empty handle, so the result holds exactly the four keys written below.
        SavedStateHandle __result = new SavedStateHandle();

        if (arguments.containsKey("packageId"))
        {
            int packageId = (int) arguments.get("packageId");

            // Stores the boxed value under the key fromSavedStateHandle reads.
            __result.set("packageId", packageId);

        } else
        {
            __result.set("packageId", 0);

        }// end containsKey

        if (arguments.containsKey("iv"))
        {
            String iv = (String) arguments.get("iv");

            __result.set("iv", iv);

        } else
        {
            __result.set("iv", "");

        }// end containsKey

        if (arguments.containsKey("symmetricKey"))
        {
            String symmetricKey = (String) arguments.get("symmetricKey");

            __result.set("symmetricKey", symmetricKey);

        } else
        {
            __result.set("symmetricKey", "");

        }// end containsKey

        if (arguments.containsKey("packageTitle"))
        {
            String packageTitle = (String) arguments.get("packageTitle");

            __result.set("packageTitle", packageTitle);

        } else
        {
            __result.set("packageTitle", "");

        }// end containsKey

        return __result;
    }// end public SavedStateHandle toSavedStateHandle()

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }// end if part

        // Only an object of exactly this class can be equal; null and subclasses give false.
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }// end if part

        DigiPubOfflineActivityArgs that = (DigiPubOfflineActivityArgs) object;

        // Key presence is compared before each value, so an instance lacking a key differs from
        // one that holds it.
        if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId"))
        {
            return false;
        }// end if part

        if (getPackageId() != that.getPackageId())
        {
            return false;
        }// end if part

        if (arguments.containsKey("iv") != that.arguments.containsKey("iv"))
        {
            return false;
        }// end if part

        // The null-safe comparison covers Builder-built instances whose getter returns null for a
        // missing key.
        if (getIv() != null ? !getIv().equals(that.getIv()) : that.getIv() != null)
        {
            return false;
        }// end if part

        if (arguments.containsKey("symmetricKey") != that.arguments.containsKey("symmetricKey"))
        {
            return false;
        }// end if part

        if (getSymmetricKey() != null ? !getSymmetricKey().equals(that.getSymmetricKey()) : that.getSymmetricKey() != null)
        {
            return false;
        }// end if part

        if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle"))
        {
            return false;
        }// end if part

        if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null)
        {
            return false;
        }// end if part

        // Reached only when all four keys match in both presence and value.
        return true;
    }// end public boolean equals(Object object)

    @Override
    public int hashCode()
    {
        int __result = 1;

        // Combines the four values with the usual 31 multiplier in int arithmetic, which wraps on
        // overflow; e.g. packageId 7 with all three strings null gives 38*31*31*31 = 1132058.
        __result = 31 * __result + getPackageId();

        __result = 31 * __result + (getIv() != null ? getIv().hashCode() : 0);

        __result = 31 * __result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);

        __result = 31 * __result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);

        return __result;
    }// end public int hashCode()

    @Override
    public String toString()
    {
        // Reads each value through its getter, so strings missing from a Builder-built instance
        // print as null.
        return "DigiPubOfflineActivityArgs{" +
                "packageId=" + getPackageId() +
                ", iv=" + getIv() +
                ", symmetricKey=" + getSymmetricKey() +
                ", packageTitle=" + getPackageTitle() +
                "}";
    }// end public String toString()

    /**
     * Builds instances in code; only keys passed to a setter or copied from an original are
     * present.
     */
    public static final class Builder
    {

        private final HashMap arguments = new HashMap();

        public Builder()
        {
        }// end Builder()

        @SuppressWarnings("unchecked")
        public Builder(DigiPubOfflineActivityArgs original)
        {
            // Copies the original's entries, so setters on this builder leave the original
            // unchanged.
            arguments.putAll(original.arguments);
        }// end Builder(DigiPubOfflineActivityArgs original)

        @SuppressWarnings("unchecked")
        @NonNull
        public DigiPubOfflineActivityArgs build()
        {
            // The private constructor copies this map, so the builder can keep being changed and
            // reused after build.
            DigiPubOfflineActivityArgs __result = new DigiPubOfflineActivityArgs(arguments);
            return __result;
        }// end build()

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setPackageId(int packageId)
        {
            // An int needs no null check; the value is boxed into the map.
            arguments.put("packageId", packageId);
            return this;
        }// end public Builder setPackageId(int packageId)

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setIv(@NonNull String iv)
        {
            // The @NonNull annotation isn't enforced at runtime, so a null from Java code is
            // rejected here, matching the from* methods.
            if (iv == null)
            {
                throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
            }// end if part

            arguments.put("iv", iv);
            return this;
        }// end public Builder setIv(@NonNull String iv)

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setSymmetricKey(@NonNull String symmetricKey)
        {
            if (symmetricKey == null)
            {
                throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
            }// end if part

            arguments.put("symmetricKey", symmetricKey);
            return this;
        }// end public Builder setSymmetricKey(@NonNull String symmetricKey)

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setPackageTitle(@NonNull String packageTitle)
        {
            if (packageTitle == null)
            {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }// end if part

            arguments.put("packageTitle", packageTitle);

            return this;
        }// end public Builder setPackageTitle(@NonNull String packageTitle)

        @SuppressWarnings("unchecked")
        public int getPackageId()
        {
            // Throws NullPointerException when setPackageId was never called, since unboxing a
            // missing value fails; the String getters return null in the same case.
            return (int) arguments.get("packageId");
        }// end public int getPackageId()

        @SuppressWarnings("unchecked")
        @NonNull
        public String getIv()
        {
            return (String) arguments.get("iv");
        }// end public String getIv()

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSymmetricKey()
        {
            return (String) arguments.get("symmetricKey");
        }// end public String getSymmetricKey()

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPackageTitle()
        {
            return (String) arguments.get("packageTitle");
        }// end public String getPackageTitle()

    }// end Builder Class

}// end DigiPubOfflineActivityArgs Class
