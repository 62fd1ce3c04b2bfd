package de.meldalio.smarthomeb2c.commons.licenses;

import android.content.res.AssetManager;

import de.meldalio.smarthomeb2c.commons.licenses.LicenseEntry.LicenseType;

import io.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LicenseRepository {
  private static final Logger logger = LoggerFactory.getLogger(LicenseRepository.class);

  private final List<LicenseEntry> libraries;

  private final Map<LicenseType, String> licenseTexts;

  LicenseRepository(AssetManager assetManager) throws IOException {
    libraries = parseLibraries(assetManager.open("licenses/libraries.tsv"));
    licenseTexts = loadLicenseTexts(assetManager);
  }

  private static List<LicenseEntry> parseLibraries(InputStream inputStream) throws IOException {
    List<LicenseEntry> libraries = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
      // skip the header row
      reader.readLine();

      String line;
      while ((line = reader.readLine()) != null) {
        try {
          String[] entry = line.split("\t");
          libraries.add(new LicenseEntry(entry[0], LicenseType.valueOf(entry[1]), entry[2]));
        } catch (Exception ex) {
          logger.error("Invalid license specification: " + line, ex);
        }
      }
      return libraries;
    }
  }

  private static Map<LicenseType, String> loadLicenseTexts(AssetManager assetManager) throws IOException {
    Map<LicenseType, String> licenseMap = new HashMap<>();

    for (LicenseType type : LicenseType.values()) {
      // Opens one asset per constant, for example licenses/MIT.txt. If any of them is missing,
      // open throws and the whole constructor fails.
      try (InputStream inputStream = assetManager.open(String.format("licenses/%s.txt", type.name()))) {
        licenseMap.put(type, StreamUtils.readString(inputStream));
      }
    }
    return licenseMap;
  }

  List<LicenseEntry> getLibraries() {
    return libraries;
  }

  String getLicenseText(LicenseType licenseType, String copyright) {
    String text = licenseTexts.get(licenseType);
    if (text == null) {
      throw new IllegalArgumentException("unknown license " + licenseType.name());
    } else {
      return text.replace("#!#COPYRIGHT#!#", copyright);
    }
  }
}
