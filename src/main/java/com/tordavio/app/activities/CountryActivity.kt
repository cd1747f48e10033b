/*
 * Fills a country detail screen from the launching intent. onCreate inflates the view binding,
 * sets up the toolbar and then calls dataFromBundle, which reads a SearchProperty and a Country
 * from the extras. It uses them for the title, continent map, flag, starting price, description
 * and up to five lists. Each list section is hidden when its data is missing. Every list adapter
 * and the map bottom sheet receive the same SearchProperty.
 */
package com.tordavio.app.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.tordavio.app.BaseApp
import com.tordavio.app.R
import com.tordavio.app.adapter.CountryBestHostelsAdapter
import com.tordavio.app.adapter.CountryCitiesAdapter
import com.tordavio.app.adapter.CountryTopCitiesAdapter
import com.tordavio.app.databinding.ActivityCountryBinding
import com.tordavio.app.fragments.map.CountryMapFragment
import com.tordavio.app.model.country.Country
import entity.Property.Search.SearchProperty

class CountryActivity : AppActivity() {

    /**
     * These three are only assigned inside onCreate; searchProperty and selectedCountry stay
     * uninitialized when the intent has no extras, and then nothing reads them.
     */
    private lateinit var searchProperty: SearchProperty
    private lateinit var selectedCountry: Country
    private lateinit var binding: ActivityCountryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Registers this activity with the app-wide BaseApp instance before the screen content is
        // filled.
        BaseApp.getInstance().setCurrentActivity(this@CountryActivity)

        // Must run after the binding is inflated and set as content, because it writes straight
        // into the binding's views.
        dataFromBundle()
    }

    private fun dataFromBundle() {
        val extras = intent.extras
        if (extras != null) {
            // Both keys are required: a missing extra gives null, and the non-null cast then
            // throws, as does a value of another type.
            searchProperty = extras.getSerializable("search_properties") as SearchProperty
            selectedCountry = extras.getSerializable("country") as Country
            // For a region search the title reads "Region, Country"; for any other source it reads
            // "Country, continentLang", and the map caption drops the continent.
            if (searchProperty.searchSource == SearchProperty.SearchSource.REGION) {
                title =
                    searchProperty.region + ", " + searchProperty.country
                binding.countryMapTitle.text =
                    getString(R.string.properties) + " - " + searchProperty.region + ", " + searchProperty.country
            } else {
                title =
                    searchProperty.country + ", " + searchProperty.continentLang
                binding.countryMapTitle.text =
                    getString(R.string.properties) + " - " + searchProperty.country

            }

            // Top cities
            if (selectedCountry.topCities != null && selectedCountry.topCities.isNotEmpty()) {
                // Without top cities only the title is hidden; the list view stays but gets no
                // adapter.
                binding.countryTopCitiesHostels.adapter = CountryTopCitiesAdapter(
                    selectedCountry.topCities.toList(),
                    searchProperty
                )
                binding.countryTopCitiesTitle.text = selectedCountry.topCitiesTitle
            } else {
                binding.countryTopCitiesTitle.visibility = View.GONE
            }
            // apply map image on the basis of continent

            binding.countryMapImg.setImageResource(
                when (searchProperty.continent) {
                    "Europe" -> R.drawable.map_europe
                    "Asia" -> R.drawable.map_asia
                    "Africa" -> R.drawable.map_africa
                    "North America" -> R.drawable.map_north_america
                    "South America" -> R.drawable.map_south_america
                    "Oceania" -> R.drawable.map_oceania
                    else -> 0
                }
            )

            //Flag: current country
            Glide.with(this).load(selectedCountry.flagURL).into(binding.countryFlag)

            // The bottom sheet is built on each click from the full city list, which is the same
            // array split into columns below.
            binding.countryMapBtn.setOnClickListener {
                val bottomSheet = CountryMapFragment.newInstance(
                    selectedCountry.cityList,
                    searchProperty
                )
                bottomSheet.show(supportFragmentManager, null)
            }

            // Prices
            if (!TextUtils.isEmpty(selectedCountry.pricesFrom)) {
                binding.countryStartPrices.text = selectedCountry.pricesFrom
            } else {
                binding.countryStartPricesBtn.visibility = View.GONE
            }
            // Description
            binding.countryDescription.text = selectedCountry.description
            // Order By: Best prices
            if (selectedCountry.hostelsBestPrice != null && selectedCountry.hostelsBestPrice.isNotEmpty()) {
                binding.countryBestPriceTitle.text = selectedCountry.hostelsBestPriceTitle
                // The best-price, best-rated and recently-reviewed sections all use
                // CountryBestHostelsAdapter and differ only in the list and title; each hides its
                // whole card when its list is null or empty.
                binding.countryBestPriceHostels.adapter =
                    CountryBestHostelsAdapter(
                        selectedCountry.hostelsBestPrice.toList(),
                        searchProperty
                    )
            } else {
                binding.countryCardBestPrice.visibility = View.GONE
            }
            // Order by: Best rated (Best Ratings)
            if (selectedCountry.hostelsBestRating != null && selectedCountry.hostelsBestRating.isNotEmpty()) {
                binding.countryBestRatedTitle.text = selectedCountry.hostelsBestRatingTitle
                binding.countryBestRatedHostels.adapter = CountryBestHostelsAdapter(
                    selectedCountry.hostelsBestRating.toList(),
                    searchProperty
                )
            } else {
                binding.countryCardBestRated.visibility = View.GONE
            }
            // Order by: Recently reviewed (Recently Reviewed)
            if (selectedCountry.hostelsRecentReview != null && selectedCountry.hostelsRecentReview.isNotEmpty()) {
                binding.countryRecentyReviewedTitle.text =
                    selectedCountry.hostelsRecentReviewTitle
                binding.countryRecentyReviewedHostels.adapter =
                    CountryBestHostelsAdapter(
                        selectedCountry.hostelsRecentReview.toList(),
                        searchProperty
                    )
            } else {
                binding.countryCardRecentyReviewed.visibility = View.GONE
            }
            // List of cities, split into two columns
            if (selectedCountry.cityList != null) {
                binding.countryListOfCitiesTitle.text = selectedCountry.cityListTitle
                // The left column takes the first (len + 1) / 2 cities and the right one the rest,
                // so an odd count puts the extra city on the left. For example, with len = 5 the
                // left side gets indices 0 to 2 and the right side gets 3 and 4; copyOfRange
                // excludes its end index.
                val len = selectedCountry.cityList.size

                binding.countryLeftListOfCities.adapter = CountryCitiesAdapter(
                    selectedCountry.cityList.copyOfRange(
                        0,
                        (len + 1) / 2
                    ).toList(), searchProperty
                )
                binding.countryRightListOfCities.adapter = CountryCitiesAdapter(
                    selectedCountry.cityList.copyOfRange(
                        (len + 1) / 2,
                        len
                    ).toList(), searchProperty
                )
            } else {
                binding.countryCardListOfCities.visibility = View.GONE
            }

        }
    }

}
