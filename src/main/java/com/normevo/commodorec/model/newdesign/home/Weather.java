package com.normevo.commodorec.model.newdesign.home;

/**
 * The weather at the club, as a weather glance carries it in its figure. The values are kept as
 * the server writes them, so the home screen shows them unchanged; icon is the weather icon code,
 * such as "01d" for a clear day.
 */
public class Weather {
    /**
     * Every value is a String in the server's own formatting, so parse it before any arithmetic,
     * comparison or unit conversion.
     */
    private String temp;
    private String tempMin;
    private String tempMax;
    private String unitDegree;
    private String humidity;
    private String windSpeed;
    private String weatherDesc;
    private String icon;

    public String getTemp() {
        return temp;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getUnitDegree() {
        return unitDegree;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public String getIcon() {
        return icon;
    }
}
