#!/usr/bin/env perl
# Rewrites a copy of a res folder, in place, into the forms that Debian's aapt1 accepts
# (newer AARs use forms that only aapt2 knows). Called by build/android.sh.
use strict;
use warnings;
use File::Find;

my $res = shift or die "usage: aapt1-fix.pl RES_DIR\n";
my (@files, %macro);
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);

sub slurp { local $/; open my $f, '<:raw', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }

# material's <macro> entries: collected here, their uses inlined below
for my $file (@files) {
  next unless $file =~ m{/values[^/]*/[^/]+$};
  my $s = slurp($file);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2 }
}

for my $file (@files) {
  my $s = slurp($file);
  my $o = $s;
  if ($file =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
    $s =~ s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
    $s =~ s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
    $s =~ s{\s*<attr\s+name="android:lStar"\s*/>}{}g;
    $s =~ s{\s*<item\s+name="android:lStar"\s*>[^<]*</item>}{}g;
    # a styleable naming one attr twice keeps the first
    $s =~ s{(<declare-styleable\b.*?</declare-styleable>)}{
      my $b = $1; my %seen;
      $b =~ s{(\s*<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{ $seen{$2}++ ? '' : $1 }gse;
      $b }gse;
  } else {
    $s =~ s{"\@id/}{"\@+id/}g;
    $s =~ s{\s+android:lStar="[^"]*"}{}g;
  }
  $s =~ s{\@macro/([\w.]+)}{ exists $macro{$1} ? $macro{$1} : "\@macro/$1" }ge;
  $s =~ s{\@android:color/system_\w+}{#ff808080}g;
  if ($s ne $o) { open my $f, '>:raw', $file or die "$file: $!"; print $f $s; close $f }
}
