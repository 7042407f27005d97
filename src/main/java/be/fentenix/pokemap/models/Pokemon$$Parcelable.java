/*
 * Lets Android pass a Pokemon through a Parcel by writing and reading its fields in one fixed
 * order. write and read must stay in step: an identity id, DisplayName, ImagePath, Enabled as a
 * presence flag plus a value, Id, then RegionLocks as a count followed by each string. An
 * IdentityCollection is shared across one write or read. When an instance is met again it is
 * written as its id alone and read back as the same object.
 */
package be.fentenix.pokemap.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pokemon$$Parcelable
    implements Parcelable, ParcelWrapper<be.fentenix.pokemap.models.Pokemon>
{

  private be.fentenix.pokemap.models.Pokemon pokemon$$0;

  public Pokemon$$Parcelable(be.fentenix.pokemap.models.Pokemon pokemon$$2) {
    pokemon$$0 = pokemon$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so ids only mean something within this one
    // parcel.
    write(pokemon$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(be.fentenix.pokemap.models.Pokemon Pokemon$$5, android.os.Parcel parcel$$1, int flags$$2, IdentityCollection identityMap$$3) {
    // The code treats a key of -1 as an instance not yet in the map. In that case put assigns the
    // id, which is written before the fields.
    int identity$$1 = identityMap$$3 .getKey(Pokemon$$5);
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identityMap$$3 .put(Pokemon$$5));
      parcel$$1 .writeString(Pokemon$$5 .DisplayName);
      parcel$$1 .writeString(Pokemon$$5 .ImagePath);
      // Enabled is written as -1 for null, or as 1 followed by 1 or 0. read must therefore consume
      // one int or two.
      if (Pokemon$$5 .Enabled == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(( Pokemon$$5 .Enabled ? 1 : 0));
      }
      parcel$$1 .writeInt(Pokemon$$5 .Id);
      // A count of -1 marks a null list, which stays distinct from an empty list written as 0.
      if (Pokemon$$5 .RegionLocks == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(Pokemon$$5 .RegionLocks.size());
        
for (String RegionLocks$$0$$ : Pokemon$$5 .RegionLocks) {
  parcel$$1 .writeString(RegionLocks$$0$$);
}

      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public be.fentenix.pokemap.models.Pokemon getParcel() {
    return pokemon$$0;
  }

  public static final Creator$$0 CREATOR = new Creator$$0();

  public static final class Creator$$0 implements Parcelable.Creator<be.fentenix.pokemap.models.Pokemon$$Parcelable> {


    @Override
    public be.fentenix.pokemap.models.Pokemon$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Reading uses its own fresh identity map, matching the fresh map used in writeToParcel.
      return new be.fentenix.pokemap.models.Pokemon$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public be.fentenix.pokemap.models.Pokemon$$Parcelable[] newArray(int size) {
      return new be.fentenix.pokemap.models.Pokemon$$Parcelable[size];
    }

  }

  public static be.fentenix.pokemap.models.Pokemon read(Parcel parcel$$3, IdentityCollection identityMap$$4) {
    be.fentenix.pokemap.models.Pokemon Pokemon$$6;
    int identity$$2 = parcel$$3 .readInt();
    // An id already in the map is either a finished instance, returned as it is, or a reserved one
    // still being built. A reserved id means an object refers back to itself during construction.
    if (identityMap$$4 .containsKey(identity$$2)) {
      if (identityMap$$4 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$4 .get(identity$$2);
    } else {
      // The id is reserved and the new instance stored before any field is read. This lets later
      // references to the same id in this parcel resolve to this instance.
      int reservation$$0$$ = identityMap$$4 .reserve();
      Pokemon$$6 = new be.fentenix.pokemap.models.Pokemon();
      identityMap$$4 .put(reservation$$0$$, Pokemon$$6);
      Pokemon$$6 .DisplayName = parcel$$3 .readString();
      Pokemon$$6 .ImagePath = parcel$$3 .readString();
      int input_int$$0$$ = parcel$$3 .readInt();
      // A negative flag reads as null; otherwise the value follows, 1 as true and any other as false.
      Pokemon$$6 .Enabled = ( input_int$$0$$  < 0 ? null  :  parcel$$3 .readInt()  != 1 ? false : true);
      Pokemon$$6 .Id = parcel$$3 .readInt();
      int count$$0$$ = parcel$$3 .readInt();
      java.util.ArrayList<java.lang.String> RegionLocks$$1$$;
      if (count$$0$$ < 0) {
        RegionLocks$$1$$ = null;
      } else {
        // Capacity is preset from the count. With a count of 3, exactly three strings are read in
        // order.
        RegionLocks$$1$$ = new java.util.ArrayList<java.lang.String>(count$$0$$);
        for (int i$$0$$ = 0; i$$0$$ < count$$0$$; i$$0$$++) {
          java.lang.String value$$18$$;
          value$$18$$ = parcel$$3 .readString();
          RegionLocks$$1$$ .add(value$$18$$);
        }
      }
      Pokemon$$6 .RegionLocks = RegionLocks$$1$$;
    }
    return Pokemon$$6;
  }

}
