package gson.core;

import gson.adapters.DateAdapterFactory;
import gson.adapters.DateFormats;
import gson.adapters.DateStyleSpec;
import gson.adapters.DateTypeAdapters;
import gson.adapters.FactoryEntry;
import gson.adapters.SimpleFactory;
import gson.adapters.TypeAdapters;
import gson.internal.NamingPolicy;
import gson.time.JavaTimeSupport;
import app.tmdb.ConverterKey;
import app.util.log.StringBuilderHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Collects type adapter factories, instance creators and date styles, and builds {@link Media2}
 * instances from them.
 *
 * <p>The {@link #create()} method does not change the builder, so it can be called multiple times
 * to construct multiple instances.
 */
public final class GsonBuilder {
  /**
   * Type adapter factories in registration order; create() copies and reverses them, so a later
   * registration comes before an earlier one in the built list.
   */
  public final ArrayList<FactoryEntry> factories;
  public final HashMap instanceCreators;
  public final ArrayList hierarchyFactories;
  public final ArrayDeque reflectionFactories;
  public final boolean serializeNulls;
  public final boolean complexMapKeySerialization;
  public final int dateStyle;
  public final int timeStyle;
  public final int version;
  public final ToNumberStrategy toNumberStrategy;
  public final ObjectNumberStrategy objectToNumberStrategy;
  public final ErrorCard reflectionFilters;
  public final FetchContinuation fieldNamingStrategy;
  public final NamingPolicy fieldNamingPolicy;

  /** Creates a GsonBuilder instance that can be used to build Gson with various settings. */
  public GsonBuilder() {
    // Both date and time styles start at DateFormat.DEFAULT, which create() treats as "add no
    // custom date factories".
    fieldNamingPolicy = NamingPolicy.DEFAULT;
    version = 1;
    fieldNamingStrategy = RetryContinuation.IDENTITY;
    instanceCreators = new HashMap<>();
    factories = new ArrayList<>();

    hierarchyFactories = new ArrayList<>();
    dateStyle = DateFormat.DEFAULT;
    timeStyle = DateFormat.DEFAULT;
    serializeNulls = true;
    objectToNumberStrategy = Media2.OBJECT_TO_NUMBER_DEFAULT;
    complexMapKeySerialization = true;
    toNumberStrategy = Media2.TO_NUMBER_DEFAULT;
    reflectionFilters = Media2.REFLECTION_DEFAULT;
    reflectionFactories = new ArrayDeque<>();
  }

  /**
   * Constructs a {@link Media2} instance with the current configuration. This method is
   * free of side effects to {@code this} builder and can be called multiple times.
   *
   * @return an instance configured with the options currently set in this builder
   */
  public final Media2 create() {
    // Room for every registered factory plus up to three date factories added below.
    final ArrayList<Object> factories = new ArrayList<>(this.hierarchyFactories.size() + this.factories.size() + 3);
    factories.addAll(this.factories);
    // Newest registration first, so for the same type the last registered adapter comes ahead of
    // earlier ones.
    Collections.reverse(factories);

    final ArrayList<FactoryEntry> hierarchyFactories = new ArrayList<>(this.hierarchyFactories);
    Collections.reverse(hierarchyFactories);
    // Hierarchy factories follow all type factories, also newest first.
    factories.addAll(hierarchyFactories);

    final boolean javaTimeAvailable = JavaTimeSupport.AVAILABLE;
    // Date factories are added only when a custom date or time style was set; with both styles at
    // their defaults none are added.
    if (dateStyle != DateFormat.DEFAULT || timeStyle != DateFormat.DEFAULT) {
      Object defaultDateTypeAdapter;
      DateStyleSpec defaultDateSpec = DateFormats.DEFAULT_STYLE;
      Object dateAdapter = new DateAdapterFactory(defaultDateSpec, dateStyle, timeStyle);
      defaultDateTypeAdapter = new SimpleFactory(Date.class, (DateAdapterFactory) dateAdapter, 0);

      SimpleFactory defaultDateTimeFactory = DateTypeAdapters.DEFAULT;
      final SimpleFactory javaSqlDateTimeFactory;
      // The two extra factories exist only when JavaTimeSupport.AVAILABLE; otherwise the SQL
      // factory stays null and is never added.
      if (javaTimeAvailable) {
        DateFormats javaDateSpec = JavaTimeSupport.ISO_FORMATS;
        dateAdapter = new DateAdapterFactory(javaDateSpec, dateStyle, timeStyle);
        defaultDateTimeFactory = new SimpleFactory(javaDateSpec.valueType, (DateAdapterFactory) dateAdapter, 0);

        DateFormats sqlDateSpec = JavaTimeSupport.SQL_FORMATS;
        dateAdapter = new DateAdapterFactory(sqlDateSpec, dateStyle, timeStyle);
        javaSqlDateTimeFactory = new SimpleFactory(sqlDateSpec.valueType, (DateAdapterFactory) dateAdapter, 0);
      } else {
        javaSqlDateTimeFactory = null;
      }

      // Date factories go last, after user and hierarchy factories.
      factories.add(defaultDateTypeAdapter);
      if (javaTimeAvailable) {
        factories.add(defaultDateTimeFactory);
        factories.add(javaSqlDateTimeFactory);
      }
    }

    Object toNumberStrategy = Media2.OBJECT_TO_NUMBER_DEFAULT;
    // The maps and lists are copied, so registrations made on this builder after this call do not
    // reach an instance already built.
    return new Media2(
        this.fieldNamingPolicy,
        fieldNamingStrategy,
        new HashMap(this.instanceCreators),
        this.serializeNulls,
        this.objectToNumberStrategy,
        this.complexMapKeySerialization,
        this.version,
        new ArrayList(this.factories),
        new ArrayList(this.hierarchyFactories),
        factories,
        this.toNumberStrategy,
        this.reflectionFilters,
        new ArrayList<>(this.reflectionFactories));
  }

  /**
   * Registers an adapter for the given type.
   *
   * @throws IllegalArgumentException if the type is {@code Object} or one of the built-in JSON
   *     element types
   */
  @SuppressWarnings({"rawtypes"})
  public final void registerTypeAdapter(Class type, ConverterKey typeAdapter) {
    // Object and every ActivityTimesSerializer type, including subclasses, are rejected, so the
    // built-in handling of JSON element types cannot be replaced.
    if (type == Object.class || ActivityTimesSerializer.class.isAssignableFrom(type)) {
      throw new IllegalArgumentException(StringBuilderHelper.appendClass(type, "Cannot override built-in adapter for "));
    }

    // The factory is bound to exactly this type's token.
    final FactoryEntry factory = TypeAdapters.newFactory(TypeToken.get((Type) type), typeAdapter);

    factories.add(factory);
  }
}
