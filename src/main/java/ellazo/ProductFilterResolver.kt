package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.data.StyledProductIcon

/**
 * Resolves product filters. The resolution process first tries to use a
 * filter provided by the server and, if none is found, builds it from the
 * default haf config.
 */
object ProductFilterResolver {
	/**
	 * Keys are tried in list order, most specific first, with DEFAULT_PRODUCTS as the last
	 * fallback.
	 */
	enum class ProductFilterUseCase(val filterKeys: List<String>) {
		TRIP_SEARCH_OPTIONS(listOf("TRIP_SEARCH_PRODUCTS", "DEFAULT_PRODUCTS")),
		STB_OPTIONS(listOf("STB_PRODUCTS", "DEFAULT_PRODUCTS")),
		STB_REQUEST(listOf("STB_PRODUCTS_REQ", "STB_PRODUCTS", "DEFAULT_PRODUCTS_REQ", "DEFAULT_PRODUCTS")),
		STB_RESULT(listOf("STB_PRODUCTS_POST", "STB_PRODUCTS", "DEFAULT_PRODUCTS_POST", "DEFAULT_PRODUCTS")),
		STB_GROUPS(listOf("STB_GROUP_PRODUCTS", "STB_PRODUCTS", "DEFAULT_PRODUCTS")),
		STB_NEARBY_HOME(
			listOf(
				"STB_PRODUCTS_NEARBY_HOME",
				"STB_PRODUCTS_POST",
				"STB_PRODUCTS",
				"DEFAULT_PRODUCTS_POST",
				"DEFAULT_PRODUCTS"
			)
		),
		STB_NEARBY_WIDGET(
			listOf(
				"STB_PRODUCTS_NEARBY_WIDGET",
				"STB_PRODUCTS_POST",
				"STB_PRODUCTS",
				"DEFAULT_PRODUCTS_POST",
				"DEFAULT_PRODUCTS"
			)
		),
		LOCATION_INFO(listOf("LOCATION_INFO_PRODUCTS", "DEFAULT_PRODUCTS")),
		TRAIN_SEARCH(listOf("TRAIN_SEARCH_PRODUCTS", "DEFAULT_PRODUCTS")),
		MAP_LOCATIONS(listOf("MAP_STD_LOC_PRODUCTS", "DEFAULT_PRODUCTS")),
		MAP_LIVE_JOURNEYS(listOf("MAP_LIVE_JNY_PRODUCTS", "DEFAULT_PRODUCTS")),
		DEFAULT(listOf("DEFAULT_PRODUCTS")),
	}

	/**
	 * Will resolve the filter from the given config or server
	 */
	@JvmStatic
	fun resolveFilter(context: Context, useCase: ProductFilterUseCase): ProductFilter {
		// A server filter always wins; the config filter is built only when none of the use case's
		// keys match.
		return findServerFilter(useCase) ?: createFilterFromConfig(context, useCase)
	}

	/**
	 * Filter all available filter options for a given set of product bits
	 */
	@JvmStatic
	fun filterByProducts(
		context: Context,
		useCase: ProductFilterUseCase,
		productBits: Int
	): ArrayList<ProductFilterOption> {
		// An option is kept when it shares at least one bit with productBits, e.g. option 6 and
		// bits 4 give 4, so it stays.
		return getFilterOptions(context, useCase).filter {
			it.valueAsInt() and productBits != 0
		} as ArrayList<ProductFilterOption>
	}

	/**
	 * Filter all available filter options for the Products of a given Location
	 */
	@JvmStatic
	fun filterByLocation(
		context: Context,
		useCase: ProductFilterUseCase,
		location: Location
	): ArrayList<ProductFilterOption> {
		// ORs the product classes of all the location's products, e.g. classes 1 and 4 give 5; no
		// products give 0, which matches nothing.
		val productBits = location.products.fold(0) { bits, product ->
			bits or product.productClass
		}

		return filterByProducts(context, useCase, productBits)
	}

	/**
	 * Returns a list of the available filter options
	 */
	@JvmStatic
	fun getFilterOptions(context: Context, useCase: ProductFilterUseCase): List<ProductFilterOption> {
		return resolveFilter(context, useCase).options
	}

	/**
	 * Will create a filter from the config bits
	 */
	private fun createFilterFromConfig(context: Context, useCase: ProductFilterUseCase): ProductFilter {
		val options = ArrayList<ProductFilterOption>()
		// Only these three use cases have default selected bits; for the rest 0 leaves every
		// option unselected.
		val productBitsRes = when (useCase) {
			ProductFilterUseCase.TRIP_SEARCH_OPTIONS -> R.integer.haf_default_connection_request_product_bits
			ProductFilterUseCase.STB_OPTIONS -> R.integer.haf_default_stationtable_request_product_bits
			ProductFilterUseCase.TRAIN_SEARCH -> R.integer.haf_default_trainsearch_request_product_bits
			else -> 0
		}
		val productBitsDefault = if (productBitsRes > 0) context.resources.getInteger(productBitsRes) else 0

		val prodgroupNames = context.resources.getStringArray(R.array.haf_prodgroup_names)
		val prodgroupBitfields = context.resources.getIntArray(R.array.haf_prodgroup_bitfields)
		val prodgroupKeys = context.resources.getStringArray(R.array.haf_prodgroup_keys)

		val prodgroupIndexes = context.resources.getIntArray(
			when (useCase) {
				ProductFilterUseCase.STB_REQUEST -> R.array.haf_prodgroups_stationtable_request
				ProductFilterUseCase.STB_RESULT -> R.array.haf_prodgroups_stationtable_result
				ProductFilterUseCase.STB_GROUPS -> R.array.haf_prodgroups_stationtable
				ProductFilterUseCase.STB_NEARBY_HOME, ProductFilterUseCase.STB_NEARBY_WIDGET -> R.array.haf_prodgroups_nearby_departures
				ProductFilterUseCase.LOCATION_INFO -> R.array.haf_prodgroups_line_list
				else -> R.array.haf_prodgroups_default
			}
		)

		// Each entry is an index into the name, bitfield and key arrays, so all three must be at
		// least as long as the largest index.
		for (i in prodgroupIndexes.asSequence()) {
			val productBits = prodgroupBitfields[i]
			val option = ProductFilterOption(
				productBits.toString(),
				prodgroupNames[i],
				StyledProductIcon(prodgroupKeys[i]),
				productBitsDefault and productBits == productBits,
				null,
				null
			)
			options.add(option)
		}

		val productFilter = ProductFilter("local config", options)

		return productFilter
	}


	/**
	 * Returns the first server filter matching one of the use case's keys,
	 * or null if none matches or server filters are disabled
	 */
	@JvmStatic
	fun findServerFilter(useCase: ProductFilterUseCase): ProductFilter? {
		var productFilter: ProductFilter? = null

		// When PRODUCTS_USE_SERVER_FILTER is false, the empty list makes the loop skip and null is
		// returned.
		for (key in useCase.filterKeys.takeIf {
			MainConfig.instance.getBoolean(
				"PRODUCTS_USE_SERVER_FILTER",
				true
			)
		} ?: emptyList()) {
			// The first server filter whose id equals the key is taken; later duplicates are
			// ignored.
			val filter = ConfigStore.productFilters?.firstOrNull {
				it.id == key
			}

			if (filter != null) {
				productFilter = filter
				break
			}
		}

		return productFilter
	}
}
